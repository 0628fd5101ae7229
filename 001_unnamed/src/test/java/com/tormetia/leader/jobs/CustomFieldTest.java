package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.calls.info.contact.edit.EditContactActivity;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ContactRepository4;

/** Job 7: a workspace's custom field shows on a contact's edit form; a value typed there is saved for the contact and shows again. */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldTest {

    @Test
    public void customFieldShowsAndSavesOnTheContact() throws Exception {
        App app = SignedInApp.signIn("exist");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        ContactRepository4 contacts = CallsJobTest.contacts(app);
        contacts.getAllContacts().subscribeOn(Schedulers.io()).blockingGet(); // opens the app's database
        long now = System.currentTimeMillis();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES ('ws-1', 'Ann', 0, 0, 1, 1)");
        // the workspace's custom field, as the sync stores it
        db.execSQL("INSERT OR REPLACE INTO custom_field (uuid, name, field_type, workspace_id, created_at, updated_at, sync_status, is_synced) VALUES ('cf-1', 'Budget', 'TEXT', 'ws-1', ?, ?, 0, 1)",
                new Object[] {now, now});
        db.close();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("bob-1", "Bob Stone", "Clerk", "+15551234567", "ws-1", null));

        EditContactActivity form = openForm(app);
        EditText budget = fieldWithHint(form, "Budget");
        assertNotNull("no Budget field: " + SignedInApp.texts(form), budget);
        budget.requestFocus(); // as a tap does: the form takes only what is typed into the focused field
        budget.setText("5000 EUR");
        shadowOf(getMainLooper()).idle();
        form.getOnBackPressedDispatcher().onBackPressed(); // back saves the form
        String saved = null;
        for (int i = 0; i < 300 && saved == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            saved = storedValue(app);
        }
        assertEquals("5000 EUR", saved);
        assertTrue(form.isFinishing());

        EditContactActivity again = openForm(app); // the saved value shows on the contact's form (a blank Budget row follows it)
        boolean shown = false;
        for (int i = 0; i < 300 && !shown; i++) {
            fieldWithHint(again, "Budget");
            Thread.sleep(50);
            shown = fields(again.getWindow().getDecorView(), "Budget").stream().anyMatch(f -> "5000 EUR".contentEquals(f.getText()));
        }
        assertTrue(shown);
    }

    static List<EditText> fields(View view, String hint) {
        List<EditText> out = new java.util.ArrayList<>();
        if (view instanceof EditText && hint.contentEquals(String.valueOf(((EditText) view).getHint()))) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(fields(((ViewGroup) view).getChildAt(i), hint));
        }
        return out;
    }

    static EditContactActivity openForm(App app) {
        return Robolectric.buildActivity(EditContactActivity.class, EditContactActivity.Companion.createIntent(app, "bob-1")).setup().get();
    }

    /** Scrolls the form's list to its end (the custom fields come last) and finds the input hinted with the field's name. */
    static EditText fieldWithHint(Activity form, String hint) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idle();
            RecyclerView list = find(form.getWindow().getDecorView(), RecyclerView.class, null);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                shadowOf(getMainLooper()).idle();
                EditText field = find(list, EditText.class, hint);
                if (field != null) return field;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type, String hint) {
        if (type.isInstance(view) && (hint == null || (view instanceof EditText && hint.contentEquals(String.valueOf(((EditText) view).getHint()))))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String storedValue(App app) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT value FROM custom_field_value WHERE contact_uuid = ? AND custom_field_uuid = ?", new String[] {"bob-1", "cf-1"})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }
}
