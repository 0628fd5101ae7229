package com.tormetia.leader.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.task.ui.reminder.TaskReminderBroadcastReceiver;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import unnamed.ContactNote;
import unnamed.ContactNoteRepositoryImpl;
import unnamed.FloatingView;

/**
 * Job 6, during the call: the answered call's Note tab saves the typed note to the caller's notes; its Reminder tab sets a
 * call-back task with a reminder for the caller and arms the reminder's alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class DuringCallNoteReminderTest {

    @Test
    public void theNoteTabSavesTheNoteForTheCaller() throws Exception {
        App app = DuringCallFloatingViewTest.bobsCallerKnown();
        FloatingView view = DuringCallTabsTest.answered(app);
        DuringCallTabsTest.click(view, "Note");
        EditText note = null;
        for (int i = 0; i < 300 && (note = view.findViewById(R.id.suggested_edit_text)) == null; i++) {
            DuringCallTabsTest.idle(1);
        }
        assertNotNull(DuringCallFloatingViewTest.texts(view).toString(), note);
        note.requestFocus(); // the field reports only edits made while it has focus, as when the user types
        note.setText("Wants the quote by Friday");
        view.findViewById(R.id.ic_done_btn).performClick();

        ContactNoteRepositoryImpl notes = SignedInApp.provided(app, "contactNoteRepositoryImplProvider");
        List<String> bobs = new ArrayList<>();
        for (int i = 0; i < 300 && !bobs.contains("Wants the quote by Friday"); i++) {
            DuringCallTabsTest.idle(1);
            bobs.clear();
            for (ContactNote n : notes.getNotesByContact("c-1").subscribeOn(Schedulers.io()).blockingGet()) {
                bobs.add(n.getContent());
            }
        }
        assertTrue("Bob's notes: " + bobs, bobs.contains("Wants the quote by Friday"));
    }

    @Test
    public void theReminderTabSetsACallBackReminderForTheCaller() throws Exception {
        App app = DuringCallFloatingViewTest.bobsCallerKnown();
        FloatingView view = DuringCallTabsTest.answered(app);
        DuringCallTabsTest.click(view, "Reminder");
        DuringCallTabsTest.click(view, "1 h");

        long remindAt = AfterCallRemindMessageTest.callBackReminderIn1h(app);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (int i = 0; i < 300 && alarm == null; i++) {
            DuringCallTabsTest.idle(1);
            for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
                Intent target = scheduled.operation == null ? null : shadowOf(scheduled.operation).getSavedIntent();
                if (target != null && target.getComponent() != null
                        && TaskReminderBroadcastReceiver.class.getName().equals(target.getComponent().getClassName())) {
                    alarm = scheduled;
                }
            }
        }
        assertNotNull("no reminder alarm", alarm);
        assertTrue("alarm at " + alarm.getTriggerAtMs(), Math.abs(alarm.getTriggerAtMs() - remindAt) < 1000);
    }
}
