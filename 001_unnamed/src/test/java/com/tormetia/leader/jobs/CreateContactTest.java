package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.calls.info.contact.edit.EditContactActivity;
import android.widget.EditText;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.Contact;

/** Job 7: the create-contact form (EditContactActivity with no uuid, as ContactActionRouter2.createContact opens it) saves a new contact. */
@RunWith(RobolectricTestRunner.class)
public class CreateContactTest {

    @Test
    public void formSavesTheNewContact() throws Exception {
        ShadowLog.stream = System.out;
        App app = SignedInApp.signIn("exist");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1"); // as the workspace sync leaves it: active id and its row
        CallsJobTest.contacts(app).getAllContacts().subscribeOn(Schedulers.io()).blockingGet(); // opens the app's database
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("leader_db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES ('ws-1', 'Ann', 0, 0, 1, 1)");
        db.close();
        EditContactActivity form = Robolectric.buildActivity(EditContactActivity.class,
                EditContactActivity.Companion.createIntent(app, null)).setup().get();
        for (int i = 0; i < 300 && form.findViewById(R.id.name_input) == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        type(form, R.id.name_input, "Carl Rowe"); // the form takes only what is typed into the field that has the focus
        type(form, R.id.job_title_input, "Buyer");
        type(form, R.id.edit_data_field, "+15550001111"); // the first row: phone
        shadowOf(getMainLooper()).idle();

        android.widget.ImageView save = form.findViewById(R.id.addButton);
        assertTrue("the form's save button is drawn " + save.getWidth() + "x" + save.getHeight(),
                save.getWidth() > 0 && save.getHeight() > 0 && save.getDrawable() != null);
        save.performClick();
        for (int i = 0; i < 300 && !form.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(SignedInApp.texts(form).toString(), form.isFinishing());
        android.content.Intent opened = shadowOf(form).getNextStartedActivity(); // the new contact's screen
        assertEquals(ContactDetailsActivity.class.getName(), opened.getComponent().getClassName());
        List<Contact> saved = CallsJobTest.contacts(app).getAllContacts().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(saved.toString(), 1, saved.stream().filter(c -> c.getName().equals("Carl Rowe")).count()); // stored once, listed once
        Contact carl = saved.stream().filter(c -> c.getName().equals("Carl Rowe")).findFirst().orElse(null);
        assertTrue(saved.toString(), carl != null && carl.getJobTitle().equals("Buyer") && carl.getPhones().toString().contains("5550001111"));
    }

    /** As a user types: tap the field (it takes the focus), then enter the text. */
    private static void type(EditContactActivity form, int id, String text) {
        EditText field = form.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }
}
