package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.calls.info.contact.edit.EditContactActivity;
import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import java.util.List;
import unnamed.Action;
import unnamed.Contact;
import unnamed.ContactRepository4;
import unnamed.ContactTagsManager;
import unnamed.SelectableTag;
import unnamed.Tag;

/** Job 7: the edit form (EditContactActivity with the contact's uuid) shows the contact and saves the changes on back. */
@RunWith(RobolectricTestRunner.class)
public class EditContactTest {

    @Test
    public void editFormSavesTheChangedJobTitleAndPhone() throws Exception {
        ShadowLog.stream = System.out;
        App app = SignedInApp.signIn("exist");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1"); // as the workspace sync leaves it: active id and its row
        ContactRepository4 contacts = CallsJobTest.contacts(app);
        contacts.getAllContacts().subscribeOn(Schedulers.io()).blockingGet(); // opens the app's database
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("leader_db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES ('ws-1', 'Ann', 0, 0, 1, 1)");
        db.close();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("bob-1", "Bob Stone", "Clerk", "+15551234567", "ws-1", null));

        EditContactActivity form = Robolectric.buildActivity(EditContactActivity.class,
                EditContactActivity.Companion.createIntent(app, "bob-1")).setup().get();
        EditText title = null;
        for (int i = 0; i < 300 && (title == null || !"Clerk".contentEquals(title.getText())); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
            title = form.findViewById(R.id.job_title_input);
        }
        assertTrue(SignedInApp.texts(form).toString(), SignedInApp.texts(form).contains("Bob Stone"));
        title.requestFocus(); // as a tap does: the form takes only what is typed into the focused field
        title.setText("Buyer");
        EditText phone = form.findViewById(R.id.edit_data_field); // the first row: Bob's phone
        phone.requestFocus();
        phone.setText("+15559876543");
        shadowOf(getMainLooper()).idle();

        form.getOnBackPressedDispatcher().onBackPressed(); // back saves the form
        for (int i = 0; i < 300 && !form.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(form.isFinishing());
        Contact bob = null;
        for (int i = 0; i < 300 && (bob == null || !bob.getJobTitle().equals("Buyer")); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
            bob = contacts.getAllContacts().subscribeOn(Schedulers.io()).blockingGet().stream()
                    .filter(c -> c.getUuid().equals("bob-1")).findFirst().orElse(null);
        }
        assertEquals("Buyer", bob.getJobTitle());
        assertEquals("Bob Stone", bob.getName());
        assertTrue(bob.getPhones().toString(), bob.getPhones().toString().contains("5559876543"));
    }

    /** Job 7: on the edit form a tap on another tag's chip gives Bob the tag and draws it picked; a tap on his own tag unpicks it. */
    @Test
    public void tagChipTapsPickAndUnpickTheTag() throws Exception {
        App app = SignedInApp.signIn("exist");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        CallsJobTest.contacts(app).getAllContacts().subscribeOn(Schedulers.io()).blockingGet(); // opens the app's database
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("leader_db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES ('ws-1', 'Ann', 0, 0, 1, 1)");
        db.close();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("bob-1", "Bob Stone", "Clerk", "+15551234567", "ws-1", null));
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        Tag lead = tags.createTag(new SelectableTag("", "Lead", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        tags.createTag(new SelectableTag("", "Cold", "#2196f3", false)).subscribeOn(Schedulers.io()).blockingGet();
        tags.addTagToContacts(List.of("bob-1"), lead).subscribeOn(Schedulers.io()).blockingAwait();

        EditContactActivity form = Robolectric.buildActivity(EditContactActivity.class,
                EditContactActivity.Companion.createIntent(app, "bob-1")).setup().get();
        for (int i = 0; i < 300 && AfterCallTagsTest.clickable(form.getWindow().getDecorView(), "Cold") == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        for (String[] tap : new String[][] {{"Cold", "#ffffff"}, {"Lead", "#ff5722"}}) { // picked: white text; unpicked: the tag's colour
            AfterCallTagsTest.clickable(form.getWindow().getDecorView(), tap[0]).performClick();
            for (int i = 0; i < 100 && chipColor(form, tap[0]) != Color.parseColor(tap[1]); i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(tap[0] + "'s chip after its tap", Color.parseColor(tap[1]), chipColor(form, tap[0]));
        }
        assertTrue(tags.getContactTagItems("bob-1").subscribeOn(Schedulers.io()).blockingGet().stream()
                .anyMatch(t -> t.getText().equals("Cold") && t.getType() == Action.Retry.INSTANCE)); // Bob has Cold
    }

    private static int chipColor(Activity screen, String tag) {
        return ((TextView) SearchResultsTest.viewWithText(screen.getWindow().getDecorView(), tag)).getCurrentTextColor();
    }
}
