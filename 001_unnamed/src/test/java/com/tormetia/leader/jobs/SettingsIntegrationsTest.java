package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.menu.settings.SettingsActivity;
import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import androidx.recyclerview.widget.RecyclerView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.AssistantDisableCallerRepository;
import unnamed.AssistantMessageUseCase;
import unnamed.ContactPickerFragment;
import unnamed.DisabledContactsFragment;
import unnamed.MissedCallMessageFragment;
import unnamed.SendSmsDialogFragment;

/**
 * Job 21/13: Settings shows its rows' labels; the Integrations row opens the missed-call assistant's settings, whose Message row stores the text
 * the assistant sends and whose hidden-contacts row opens the
 * assistant's disabled list; its add button opens the contact picker, which lists the phone's contacts; checking Bob Stone and saving stores his
 * number among those the assistant sends no message to, and the disabled list shows him.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SettingsIntegrationsTest {

    /** The phone's contacts: Bob Stone with one mobile number. */
    public static class PhoneBook extends ContentProvider {
        static final Map<String, Object> BOB = Map.of("_id", 7L, "contact_id", 7L, "display_name", "Bob Stone", "lookup", "bob-key",
                "starred", 0, "data1", "+15551234567", "data4", "+15551234567", "data2", 2);
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection == null ? new String[] {"_id"} : projection);
            String path = uri.getPath();
            if ("/contacts".equals(path) || "/data/phones".equals(path)) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) row[i] = BOB.get(cursor.getColumnName(i));
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void integrationsRowPicksAContactTheAssistantSkips() throws Exception {
        App app = SignedInApp.signIn("new");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        SettingsActivity settings = SettingsRowsTest.openSettings();
        assertTrue(SignedInApp.texts(settings).toString(), SignedInApp.texts(settings).containsAll(List.of("General", "Notifications", "Calls",
                "Automatic messages", "Business card", "Price proposals", "Integrations")));

        settings.findViewById(R.id.integrations_layout).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MissedCallMessageFragment);
        assertTrue(SignedInApp.texts(settings).toString(), SignedInApp.texts(settings).containsAll(List.of("Missed call assistant",
                "Turn on the assistant for", "Include a link", "Hidden contacts")));
        // The Message row edits the text the assistant sends after a missed call.
        settings.findViewById(R.id.message_container).performClick();
        shadowOf(getMainLooper()).idle();
        SendSmsDialogFragment sms = (SendSmsDialogFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentByTag(" TAG_MISSED_CALL_SMS_TXT_DIALOG");
        assertTrue("no message dialog", sms != null);
        MaterialDialog dialog = (MaterialDialog) sms.requireDialog();
        ((EditText) dialog.findViewById(R.id.md_input_message)).setText("Sorry I missed you, I'll call back.");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Sorry I missed you, I'll call back.", ((AssistantMessageUseCase) SignedInApp.provided(app, "assistantMessageUseCaseProvider")).getMessage());
        settings.findViewById(R.id.disable_list_container).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DisabledContactsFragment);
        assertTrue(SignedInApp.texts(settings).toString(), SignedInApp.texts(settings).contains("No hidden contacts"));
        settings.findViewById(R.id.fab).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ContactPickerFragment);
        View bob = null;
        for (int i = 0; i < 300 && bob == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            bob = row(settings.findViewById(R.id.recyclerView), "Bob Stone", R.id.tv_name);
        }
        assertTrue("Bob is not listed: " + SignedInApp.texts(settings), bob != null);
        bob.findViewById(R.id.im_selected).performClick();
        settings.findViewById(R.id.save_changes_btn).performClick();

        AssistantDisableCallerRepository skipped = SignedInApp.provided(app, "assistantDisableCallerRepositoryProvider");
        // Save stores off the main thread; the main looper (which closes the picker) waits until the numbers land.
        List<String> numbers = skipped.getDisabledCallers().blockingFirst();
        for (int i = 0; i < 300 && numbers.isEmpty(); i++) {
            Thread.sleep(50);
            numbers = skipped.getDisabledCallers().blockingFirst();
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(numbers.toString(), numbers.stream().anyMatch(n -> n.replaceAll("[^0-9]", "").endsWith("5551234567")));
        // The disabled list shows the app's contacts that hold a skipped number: Bob is one of them.
        AfterCallTest.storeBobCaller(app);
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("c-2", "Bob Stone", numbers.get(0), "ws-1"));
        View listed = null;
        for (int i = 0; i < 300 && listed == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            listed = row(settings.findViewById(R.id.recyclerView), "Bob Stone", android.R.id.text1);
        }
        assertTrue("Bob is not in the disabled list: " + SignedInApp.texts(settings)
                + " " + settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container), listed != null);
    }

    @Test
    public void aNumberAddedOnItsOwnIsSkipped() throws Exception {
        // the disabled list's single add stores the number among those the assistant skips
        App app = SignedInApp.signIn("new");
        AssistantDisableCallerRepository skipped = SignedInApp.provided(app, "assistantDisableCallerRepositoryProvider");
        skipped.addPhone("+15559876543").subscribeOn(Schedulers.io()).blockingAwait();
        assertTrue(skipped.getDisabledCallers().blockingFirst().contains("+15559876543"));
    }

    private static View row(RecyclerView list, String name, int nameId) {
        if (list == null) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 360, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(nameId);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
