package com.tormetia.leader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.FloatingView;
import unnamed.MemberDC;
import unnamed.WorkspaceDC;

/**
 * Job 6, during the call: the answered call's Task tab stores the task typed there for the caller; its due-date page
 * then names the task and gives it the day and time picked.
 */
@RunWith(RobolectricTestRunner.class)
public class DuringCallTaskTabTest {

    @Test
    public void theCallsTaskTabMakesATaskForTheCaller() throws Exception {
        App app = DuringCallFloatingViewTest.bobsCallerKnown();
        typeTask(DuringCallTabsTest.answered(app), "Send the quote");
        assertEquals("Send the quote", waitFor(app, "title", "Send the quote"));
    }

    @Test
    public void theDueDatePageGivesTheTaskThePickedTime() throws Exception {
        App app = DuringCallFloatingViewTest.bobsCallerKnown();
        annIsAMember(app);
        FloatingView view = DuringCallTabsTest.answered(app);
        typeTask(view, "Send the quote");
        assertEquals("Send the quote", waitFor(app, "title", "Send the quote"));
        TextView header = view.findViewById(R.id.due_date_description);
        for (int i = 0; i < 300 && header.getText().length() == 0; i++) DuringCallTabsTest.idle(1);
        assertEquals(app.getString(R.string.due_date_header, "Send the quote"), header.getText().toString());

        String due = tomorrowAt1030(view);
        assertEquals(due, waitFor(app, "due_date", due));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        boolean armed = false;
        for (int i = 0; i < 300 && !armed; i++) {
            DuringCallTabsTest.idle(1);
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                armed |= alarm.getTriggerAtMs() / 1000 == Long.parseLong(due);
            }
        }
        assertTrue("no reminder alarm at the due time", armed);
        for (int i = 0; i < 300 && !"Due date set".equals(ShadowToast.getTextOfLatestToast()); i++) DuringCallTabsTest.idle(1);
        assertEquals(app.getString(R.string.due_date_set_success), ShadowToast.getTextOfLatestToast());
    }

    /** The due-date page: Tomorrow, then 10:30 in its time picker; that time in seconds, as the task stores it. */
    static String tomorrowAt1030(View root) throws Exception {
        DuringCallTabsTest.click(root, "Tomorrow");
        TimePickerDialog picker = null;
        for (int i = 0; i < 300 && (picker = (TimePickerDialog) ShadowDialog.getLatestDialog()) == null; i++) {
            DuringCallTabsTest.idle(1);
        }
        assertNotNull("no time picker: " + DuringCallFloatingViewTest.texts(root), picker);
        picker.updateTime(10, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 30);
        tomorrow.set(Calendar.SECOND, 0);
        return String.valueOf(tomorrow.getTimeInMillis() / 1000);
    }

    /** Ann (the signed-in user) stands as a member of Bob's workspace, as the workspace's sync stores it: tasks are hers. */
    static void annIsAMember(App app) throws Exception {
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        long now = System.currentTimeMillis();
        Completable.fromAction(() -> {
            workspaces.upsertWorkspaceLocal(new WorkspaceDC("ws-1", "Ann", null, null, true, true, now, now, null, null,
                    List.of(new MemberDC("ann@example.com", "owner", null, "Ann Lee", "Ann", "accepted")), null));
            workspaces.activateWorkspace("ws-1");
        }).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The Task tab: the title typed (the field focused first, as when the user types) and done. */
    private static void typeTask(FloatingView view, String text) throws Exception {
        DuringCallTabsTest.click(view, "Task");
        EditText title = null;
        for (int i = 0; i < 300 && (title = view.findViewById(R.id.suggested_edit_text)) == null; i++) {
            DuringCallTabsTest.idle(1);
        }
        assertNotNull(DuringCallFloatingViewTest.texts(view).toString(), title);
        title.requestFocus(); // the field reports only edits made while it has focus, as when the user types
        title.setText(text);
        view.findViewById(R.id.ic_done_btn).performClick();
    }

    /** A column of Bob's task, once it holds the expected value (or after ~15 s). */
    private static String waitFor(App app, String column, String expected) throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        String saved = null;
        for (int i = 0; i < 300 && !expected.equals(saved); i++) {
            DuringCallTabsTest.idle(1);
            try (Cursor c = db.rawQuery("SELECT " + column + " FROM task WHERE relation_id = ? AND relation_type = 'contact'", new String[] {"c-1"})) {
                saved = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        db.close();
        return saved;
    }
}
