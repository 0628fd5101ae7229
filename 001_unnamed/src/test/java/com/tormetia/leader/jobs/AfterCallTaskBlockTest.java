package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.aftercall.AfterCallActivity;
import ai.sync.calls.callinterceptor.ICEDuringCallService;
import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import unnamed.CollabBoardUseCase;
import unnamed.ContactRepository4;

/**
 * Job 6, after the call: when a call from a known caller ends, the after-call screen's Task tab stores the task typed
 * there for the caller (its due-date page then names the task and gives it the day and time picked), its Block tab (the tab bar labels it "Add") blocks the caller,
 * and its "Move to" list picker puts the caller's card in the board list picked.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterCallTaskBlockTest {

    @Test
    public void theTaskTabMakesATaskForTheCaller() throws Exception {
        App app = SignedInApp.signIn("existing");
        AfterCallActivity screen = afterACallFromBob(app, () -> { });
        click(screen, "Task");
        EditText title = null;
        for (int i = 0; i < 300 && (title = screen.findViewById(R.id.suggested_edit_text)) == null; i++) {
            idle(1);
        }
        assertNotNull(SignedInApp.texts(screen).toString(), title);
        title.requestFocus(); // the field reports only edits made while it has focus, as when the user types
        title.setText("Send the quote");
        screen.findViewById(R.id.ic_done_btn).performClick();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        String saved = null;
        for (int i = 0; i < 300 && saved == null; i++) {
            idle(1);
            try (Cursor c = db.rawQuery("SELECT title FROM task WHERE relation_id = ? AND relation_type = 'contact'", new String[] {"c-1"})) {
                saved = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        db.close();
        assertEquals("Send the quote", saved);
    }

    @Test
    public void theDueDatePageGivesTheTaskThePickedTime() throws Exception {
        App app = SignedInApp.signIn("existing");
        AfterCallActivity screen = afterACallFromBob(app, () -> {
            try {
                DuringCallTaskTabTest.annIsAMember(app);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        click(screen, "Task");
        EditText title = null;
        for (int i = 0; i < 300 && (title = screen.findViewById(R.id.suggested_edit_text)) == null; i++) {
            idle(1);
        }
        assertNotNull(SignedInApp.texts(screen).toString(), title);
        title.requestFocus();
        title.setText("Send the quote");
        screen.findViewById(R.id.ic_done_btn).performClick();
        TextView header = screen.findViewById(R.id.due_date_description);
        for (int i = 0; i < 300 && header.getText().length() == 0; i++) idle(1);
        assertEquals(app.getString(R.string.due_date_header, "Send the quote"), header.getText().toString());

        String due = DuringCallTaskTabTest.tomorrowAt1030(screen.getWindow().getDecorView());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        String saved = null;
        for (int i = 0; i < 300 && !due.equals(saved); i++) {
            idle(1);
            try (Cursor c = db.rawQuery("SELECT due_date FROM task WHERE relation_id = ? AND relation_type = 'contact'", new String[] {"c-1"})) {
                saved = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        db.close();
        assertEquals(due, saved);
    }

    @Test
    public void theBlockTabBlocksTheCaller() throws Exception {
        App app = SignedInApp.signIn("existing");
        AfterCallActivity screen = afterACallFromBob(app, () -> { });
        click(screen, "Add");
        click(screen, "Block caller");
        ContactRepository4 contacts = CallsJobTest.contacts(app);
        boolean blocked = false;
        for (int i = 0; i < 300 && !blocked; i++) {
            idle(1);
            blocked = contacts.getContactByUuid("c-1").subscribeOn(Schedulers.io()).blockingGet().isAttrSpammer();
        }
        assertTrue("Bob Caller was not blocked", blocked);
        assertNotNull(SignedInApp.texts(screen).toString(), waitFor(screen, "Unblock caller"));
    }

    @Test
    public void theMoveToPickerPutsTheCallerInAList() throws Exception {
        App app = SignedInApp.signIn("existing");
        String[] followUp = new String[1];
        AfterCallActivity screen = afterACallFromBob(app, () -> {
            try {
                CollabBoardUseCase lists = SignedInApp.provided(app, "collabBoardUseCaseProvider");
                followUp[0] = lists.addColumn("Follow up").subscribeOn(Schedulers.io()).blockingGet().getUuid();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        View moveTo = screen.findViewById(R.id.text_move_to);
        for (int i = 0; i < 300 && (moveTo == null || !moveTo.isShown()); i++) {
            idle(1);
            moveTo = screen.findViewById(R.id.text_move_to);
        }
        assertNotNull(SignedInApp.texts(screen).toString(), moveTo);
        moveTo.performClick();
        AlertDialog picker = null;
        for (int i = 0; i < 300 && picker == null; i++) {
            idle(1);
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                picker = (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull("no list picker", picker);
        ListView rows = picker.getListView();
        int row = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("Follow up".equals(String.valueOf(rows.getAdapter().getItem(i)))) row = i;
        }
        assertTrue("no Follow up row in the picker", row >= 0);
        rows.performItemClick(null, row, row);

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        String column = null;
        for (int i = 0; i < 300 && !followUp[0].equals(column); i++) {
            idle(1);
            try (Cursor c = db.rawQuery("SELECT column_uuid FROM collab_board_item WHERE contact_uuid = ?", new String[] {"c-1"})) {
                column = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        db.close();
        assertEquals(followUp[0], column);
    }

    /**
     * With Bob stored (and what the test stores then), a call from Bob rings, is answered and ends (the phone's states
     * through the during-call service's call flow).
     */
    static AfterCallActivity afterACallFromBob(App app, Runnable stored) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.POST_NOTIFICATIONS);
        app.deps.getUserSettings().setPaused(true); // the privacy notice approved (PrivacyApproveFragment)
        AfterCallTest.storeBobCaller(app);
        stored.run();
        Intent start = new Intent(app, ICEDuringCallService.class).putExtra("EXTRA_DETECTED_PHONE_NUMBER", "+15551230000");
        Robolectric.buildService(ICEDuringCallService.class, start).create().startCommand(0, 1);
        idle(10);
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+15551230000");
        idle(5);
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        idle(5);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        Intent afterCall = null;
        for (int i = 0; i < 300 && afterCall == null; i++) {
            idle(1);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && AfterCallActivity.class.getName().equals(next.getComponent().getClassName())) {
                afterCall = next;
            }
        }
        assertNotNull("the after-call screen was not opened", afterCall);
        return Robolectric.buildActivity(AfterCallActivity.class, afterCall).setup().get();
    }

    static void click(AfterCallActivity screen, String text) throws Exception {
        View view = waitFor(screen, text);
        assertNotNull(text + " not in " + SignedInApp.texts(screen), view);
        view.performClick();
        idle(5);
    }

    private static View waitFor(AfterCallActivity screen, String text) throws Exception {
        View view = null;
        for (int i = 0; i < 300 && (view = AfterCallTagsTest.clickable(screen.getWindow().getDecorView(), text)) == null; i++) {
            idle(1);
        }
        return view;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
