package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsActivity;
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import unnamed.LanguagePickerDialog;

/**
 * Job 14 (edit): the menu's Business card row opens the card editor, whose form lists the card's rows
 * (BusinessCardEditPresenter's items on EditBusinessCardModule's row delegates); the description row opens the
 * description editor, whose saved text comes back into the form; the language row's picker sets the card's language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CardEditorFormTest {

    @Test
    public void menuOpensTheEditorWithTheCardsRows() throws Exception {
        openForm();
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
