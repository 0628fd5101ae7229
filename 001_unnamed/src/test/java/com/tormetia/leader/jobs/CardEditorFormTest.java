package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsActivity;
import ai.sync.calls.businesscard.data.Mode;
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;
import ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import unnamed.BusinessCard;
import unnamed.BusinessCardLocalRepository;
import unnamed.LanguagePickerDialog;
import unnamed.Some;

/**
 * Job 14 (edit): the menu's Business card row opens the card editor, whose form lists the card's rows
 * (BusinessCardEditPresenter's items on EditBusinessCardModule's row delegates); the description row opens the
 * description editor, whose saved text comes back into the form; the language row's picker sets the card's language;
 * the editor's Save, Preview and Publish store the typed card (not with a malformed email), show it and publish it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CardEditorFormTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void menuOpensTheEditorWithTheCardsRows() throws Exception {
        EditBusinessCardActivity editor = openForm();
        // The email field spans its row (it was as wide as its empty text); the opening-hours row and the WhatsApp switch say what they are.
        EditText email = field(editor, editor.getString(R.string.email));
        assertEquals(((View) email.getParent()).getWidth(), email.getWidth());
        List<String> texts = SignedInApp.texts(editor);
        assertTrue(texts.toString(), texts.contains(editor.getString(R.string.opening_hours)) && texts.contains(editor.getString(R.string.phone_also_for_whatsup)));
        languageRow(editor); // the new card's language row (no language yet) says what it is
        assertTrue(SignedInApp.texts(editor).toString(), SignedInApp.texts(editor).contains("Card language"));
    }

    @Test
    public void descriptionRowEditsTheCardsDescription() throws Exception {
        EditBusinessCardActivity editor = openForm();
        EditText row = descriptionRow(editor);
        row.performClick();
        ShadowActivity.IntentForResult page = null;
        for (int i = 0; i < 300 && page == null; i++) {
            page = shadowOf(editor).getNextStartedActivityForResult();
            idle();
        }
        assertNotNull(page);
        assertEquals(BusinessDetailsActivity.class.getName(), page.intent.getComponent().getClassName());

        BusinessDetailsActivity description = Robolectric.buildActivity(BusinessDetailsActivity.class, page.intent).setup().get();
        ((EditText) description.findViewById(R.id.description_edit_text)).setText("Plumbing and heating since 1998");
        idle();
        shadowOf(description).clickMenuItem(R.id.action_save);
        for (int i = 0; i < 300 && !description.isFinishing(); i++) idle();
        assertEquals(Activity.RESULT_OK, shadowOf(description).getResultCode());

        shadowOf(editor).receiveResult(page.intent, Activity.RESULT_OK, shadowOf(description).getResultIntent());
        for (int i = 0; i < 300 && !descriptionRow(editor).getText().toString().equals("Plumbing and heating since 1998"); i++) idle();
        assertEquals("Plumbing and heating since 1998", descriptionRow(editor).getText().toString());
    }

    @Test
    public void languageRowPicksTheCardsLanguage() throws Exception {
        EditBusinessCardActivity editor = openForm();
        ((View) languageRow(editor).getParent()).performClick();
        LanguagePickerDialog picker = null;
        for (int i = 0; i < 300 && picker == null; i++) {
            for (Fragment f : editor.getSupportFragmentManager().getFragments())
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof LanguagePickerDialog) picker = (LanguagePickerDialog) c;
            idle();
        }
        assertNotNull("no language picker", picker);
        // Pick the app's other language than the card's one, then Done.
        List<String> codes = List.of(App.Companion.getSupportedLocales());
        String picked = codes.get(codes.get(0).equals(picker.requireArguments().getString(LanguagePickerDialog.KEY_CODE)) ? 1 : 0);
        MaterialDialog dialog = (MaterialDialog) picker.requireDialog();
        RecyclerView languages = dialog.findViewById(R.id.languages_list);
        for (int i = 0; i < 300 && languages.findViewHolderForAdapterPosition(codes.indexOf(picked)) == null; i++) idle();
        languages.findViewHolderForAdapterPosition(codes.indexOf(picked)).itemView.performClick();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        String name = new Locale(picked).getDisplayLanguage();
        for (int i = 0; i < 300 && !languageRow(editor).getText().toString().equals(name); i++) idle();
        assertEquals(name, languageRow(editor).getText().toString());
    }

    /**
     * Job 14 (edit): the editor's Save stores the typed card, on the device and on the backend, and opens its preview;
     * a malformed email keeps a change from being saved; Preview opens the card's page, whose "Save and send" publishes
     * it, and the editor it came from closes; the editor opened again on the published card closes on Publish.
     */
    @Test
    public void saveStoresTheTypedCardPreviewShowsItAndPublishCloses() throws Exception {
        EditBusinessCardActivity editor = openForm();
        App app = (App) editor.getApplication();
        String workspace = "ws-1";
        app.deps.workspaceRepository().setActiveWorkspaceId(workspace); // the account's workspace, as the start's sync sets it
        BusinessCardLocalRepository cards = new BusinessCardLocalRepository(SignedInApp.provided(app, "provideBusinessCardRepository2Provider"));
        type(editor.findViewById(R.id.websiteEditText), "https://cards.example/ann-lee-plumbing");
        type(field(editor, editor.getString(R.string.business_card_full_name)), "Ann Lee");
        type(field(editor, editor.getString(R.string.company_name)), "Lee Plumbing");
        type(field(editor, editor.getString(R.string.phone)), "+14155550100");
        EditText email = field(editor, editor.getString(R.string.email));
        type(email, "ann@example.com");
        for (int i = 0; i < 20; i++) idle(); // the link's availability is checked

        editor.findViewById(R.id.save).performClick();
        Intent saved = started(editor, BusinessCardPreviewActivity.class);
        assertNotNull(saved);
        BusinessCard card = ((Some<BusinessCard>) cards.getCard(workspace).subscribeOn(Schedulers.io()).blockingGet()).getValue();
        assertEquals("Ann Lee", card.getFullName());
        assertEquals(Mode.PREVIEW, card.getMode());
        String onBackend = backendCard(workspace);
        assertTrue(onBackend, onBackend.contains("\"ann@example.com\"") && onBackend.contains("ann-lee-plumbing"));

        type(email, "ann@example");
        editor.findViewById(R.id.save).performClick();
        assertNull(started(editor, BusinessCardPreviewActivity.class));
        assertEquals("ann@example.com", ((Some<BusinessCard>) cards.getCard(workspace).subscribeOn(Schedulers.io()).blockingGet()).getValue().getEmail());
        assertEquals(onBackend, backendCard(workspace));

        editor.findViewById(R.id.preview).performClick();
        Intent page = started(editor, BusinessCardPreviewActivity.class);
        assertNotNull(page);
        BusinessCardPreviewActivity preview = Robolectric.buildActivity(BusinessCardPreviewActivity.class, page).setup().get();
        assertEquals("https://cards.example/ann-lee-plumbing", shadowOf((WebView) preview.findViewById(R.id.webView)).getLastLoadedUrl());
        Button send = preview.findViewById(R.id.save_and_send_btn);
        for (int i = 0; i < 300 && !"Save and send".contentEquals(send.getText()); i++) idle(); // once the card is loaded
        send.performClick();
        for (int i = 0; i < 300 && !preview.isFinishing(); i++) idle();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(backendCard(workspace), backendCard(workspace).contains("\"mode\":\"publish\""));
        shadowOf(editor).receiveResult(page, Activity.RESULT_OK, shadowOf(preview).getResultIntent()); // back in the editor
        for (int i = 0; i < 300 && !editor.isFinishing(); i++) idle();
        assertTrue("the editor stays open on the published card", editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        EditBusinessCardActivity again = Robolectric.buildActivity(EditBusinessCardActivity.class, editor.getIntent()).setup().get();
        for (int i = 0; i < 20; i++) idle(); // the stored card is loaded
        again.findViewById(R.id.publish).performClick();
        for (int i = 0; i < 300 && !again.isFinishing(); i++) idle();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    /** The page of this class that the app starts next (the main screen may start others meanwhile), or null after a wait. */
    private static Intent started(Activity from, Class<?> page) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
                if (next.getComponent().getClassName().equals(page.getName())) return next;
            }
        }
        return null;
    }

    /** Types into a form field as the user does: the field has the focus (the form reports only focused edits). */
    private static void type(EditText field, String text) throws InterruptedException {
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** The form's text field whose hint (or its row's type hint or type choice) names the field, scrolled to. */
    private static EditText field(Activity editor, String name) throws Exception {
        RecyclerView list = editor.findViewById(R.id.list);
        for (int i = 0; i < 300; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                View type = row.findViewById(R.id.view_type);
                for (View v : row.getTouchables()) {
                    if (v instanceof EditText && (((EditText) v).getHint() != null && ((EditText) v).getHint().toString().contains(name)
                            || type instanceof TextView && ((TextView) type).getHint() != null && ((TextView) type).getHint().toString().contains(name)
                            || type instanceof Spinner && String.valueOf(((Spinner) type).getSelectedItem()).contains(name))) {
                        return (EditText) v;
                    }
                }
            }
            list.scrollBy(0, 300);
            idle();
        }
        throw new AssertionError("no field " + name);
    }

    /** The card the backend stand-in holds for the workspace, as the app's account asks for it. */
    private static String backendCard(String workspace) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("backend.url") + "api/v1/business-card").openConnection();
        c.setRequestProperty("Authorization", "Bearer id-token");
        c.setRequestProperty("x-syncai-workspace-id", workspace);
        return c.getResponseCode() + " " + new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The form's language row (its name text), scrolled to. */
    private static TextView languageRow(Activity editor) throws Exception {
        RecyclerView list = editor.findViewById(R.id.list);
        for (int i = 0; i < 300; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView name = list.getChildAt(c).findViewById(R.id.name_text);
                if (name != null) return name;
            }
            list.scrollBy(0, 300);
            idle();
        }
        throw new AssertionError("no language row");
    }

    private static EditBusinessCardActivity openForm() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Continue on the congratulations screen
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.business_card).performClick(); // the drawer's Business card row
        Intent next = BusinessCardTest.nextStarted(main);
        assertEquals(EditBusinessCardActivity.class.getName(), next.getComponent().getClassName());
        EditBusinessCardActivity editor = Robolectric.buildActivity(EditBusinessCardActivity.class, next).setup().get();

        RecyclerView list = editor.findViewById(R.id.list);
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 12); i++) idle();
        assertTrue("rows: " + list.getAdapter().getItemCount(), list.getAdapter().getItemCount() >= 12);
        return editor;
    }

    /** The form's row whose field hints at the business description. */
    private static EditText descriptionRow(Activity editor) throws Exception {
        RecyclerView list = editor.findViewById(R.id.list);
        String hint = editor.getString(R.string.business_card_business_description);
        for (int i = 0; i < 300; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                for (View v : list.getChildAt(c).getTouchables()) {
                    if (v instanceof EditText && ((EditText) v).getHint() != null && ((EditText) v).getHint().toString().contains(hint)) {
                        return (EditText) v;
                    }
                }
            }
            idle();
        }
        throw new AssertionError("no description row");
    }

    private static void idle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(50);
    }
}
