package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.aftercall.AfterCallActivity;
import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.AfterCallNavigator;
import unnamed.ContactRepository4;

/**
 * Job 6, after the call: the after-call screen opens (as AfterCallNavigator opens it when a call ends) for the caller's
 * number, shows the caller the workspace holds, and the note typed in its note tab is saved to the caller's contact and its
 * close button closes it; its menu blocks the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterCallTest {

    @Test
    public void afterCallScreenShowsTheCallerAndSavesANote() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        ContactRepository4 contacts = storeBobCaller(app);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);

        new AfterCallNavigator(app).openAfterCall("+15551230000"); // what the call flow does when a call ends
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AfterCallActivity.class.getName(), intent.getComponent().getClassName());
        AfterCallActivity screen = Robolectric.buildActivity(AfterCallActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && !SignedInApp.texts(screen).contains("Bob Caller"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> texts = SignedInApp.texts(screen);
        assertTrue(texts.toString(), texts.contains("Bob Caller"));
        assertTrue(texts.toString(), texts.contains("Buyer"));

        EditText note = screen.findViewById(R.id.suggested_edit_text);
        note.requestFocus(); // the note field reports only edits made while it has focus, as when the user types
        note.setText("Send the quote on Monday");
        screen.findViewById(R.id.ic_done_btn).performClick();
        String saved = null;
        for (int i = 0; i < 300 && saved == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            try (Cursor c = db.rawQuery("SELECT content FROM contact_note WHERE contact_uuid = ?", new String[] {"c-1"})) {
                saved = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        db.close();
        assertEquals("Send the quote on Monday", saved);
        for (int i = 0; i < 300 && !"Note saved".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Note saved", ShadowToast.getTextOfLatestToast());

        // The close button is drawn (it had no image: 0x0, nothing to tap) and a tap on it closes the screen.
        ImageView close = screen.findViewById(R.id.button_close);
        assertTrue("close button drawn " + close.getWidth() + "x" + close.getHeight(),
            close.getWidth() > 0 && close.getHeight() > 0 && close.getDrawable() != null);
        close.performClick();
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the screen slides out, then finishes
        }
        assertTrue("a tap on close leaves the screen open", screen.isFinishing());
    }

    /** The screen's menu offers the known caller's Edit, Block caller and Don't show; Block caller marks him a spammer. */
    @Test
    public void afterCallMenuBlocksTheCaller() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        storeBobCaller(app);
        new AfterCallNavigator(app).openAfterCall("+15551230000");
        AfterCallActivity screen = Robolectric.buildActivity(AfterCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && !SignedInApp.texts(screen).contains("Bob Caller"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        screen.findViewById(R.id.layout_menu).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue("the menu opens nothing", menu != null && menu.isShowing());
        List<String> items = ContactsTabTest.shownTexts(menu.getContentView());
        assertEquals(items.toString(), 3, items.size());
        assertEquals(List.of("Edit", "Block caller"), items.subList(0, 2));
        assertTrue(items.get(2), items.get(2).startsWith("Dont show in app"));

        AfterCallTagsTest.clickable(menu.getContentView(), "Block caller").performClick();
        boolean spammer = false;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        for (int i = 0; i < 300 && !spammer; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            try (Cursor c = db.rawQuery("SELECT attrs_spammer FROM contact WHERE uuid = ?", new String[] {"c-1"})) {
                spammer = c.moveToFirst() && c.getInt(0) == 1;
            }
        }
        db.close();
        assertTrue("Block caller did not mark Bob a spammer", spammer);
    }

    /** Bob Caller (Buyer, 15551230000) stored in the active workspace ws-1; the app's contacts. */
    static ContactRepository4 storeBobCaller(App app) throws Exception {
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        ContactRepository4 contacts = CallsJobTest.contacts(app);
        contacts.getAllContacts().subscribeOn(Schedulers.io()).blockingGet(); // opens the app's database
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES ('ws-1', 'Ann', 0, 0, 1, 1)");
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("c-1", "Bob Caller", "Buyer", "15551230000", "ws-1", null));
        db.close();
        return contacts;
    }
}
