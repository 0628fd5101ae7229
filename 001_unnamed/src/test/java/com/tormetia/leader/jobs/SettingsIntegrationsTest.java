package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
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
import android.widget.TextView;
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
import unnamed.AssistantDisableCallerRepository;
import unnamed.ContactPickerFragment;

/**
 * Job 21/13: Settings shows its rows' labels; the Integrations row opens the assistant's contact picker, which lists the phone's contacts; checking
 * Bob Stone and saving stores his number among those the assistant sends no message to.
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
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ContactPickerFragment);
        View bob = null;
        for (int i = 0; i < 300 && bob == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            bob = row(settings.findViewById(R.id.recyclerView), "Bob Stone");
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
    }

    private static View row(RecyclerView list, String name) {
        if (list == null) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 360, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
