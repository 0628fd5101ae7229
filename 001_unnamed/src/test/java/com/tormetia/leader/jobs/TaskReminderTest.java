package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.aftercall.remind.notification.BootReceiver;
import ai.sync.calls.main.CallFragment;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import ai.sync.calls.task.ui.reminder.TaskReminderBroadcastReceiver;
import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import unnamed.MemberDC;
import unnamed.NoteStatus;
import unnamed.PermissionsStore;
import unnamed.Reminder;
import unnamed.Task2;
import unnamed.TaskUseCase;
import unnamed.TeamMember;
import unnamed.WorkspaceDC;

/**
 * Job 9: a task with a reminder, made in the user's active workspace, gets its alarm back at boot (BootReceiver);
 * the alarm fires TaskReminderBroadcastReceiver, which shows the reminder notification; the Tasks tab lists the task.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskReminderTest {

    @Test
    public void bootRearmsTheReminderAndTheAlarmShowsIt() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        long remindAt = (System.currentTimeMillis() / 1000 + 60) * 1000; // whole seconds, as tasks store their times
        storeTask(app, remindAt);
        // The phone restarts: the system drops the app's alarms.
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm set : shadowOf(alarmManager).getScheduledAlarms()) alarmManager.cancel(set.operation);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootReceiver.class));
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarm(app);
        assertNotNull("no reminder alarm after boot", alarm);
        assertEquals(remindAt, alarm.getTriggerAtMs());

        alarm.operation.send();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 300 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse("no reminder notification", shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(String.valueOf(shown.extras), String.valueOf(shown.extras).contains("Call Bob back"));
    }

    /** The alarm set for a task reminder (one that fires TaskReminderBroadcastReceiver), waited for; null if none comes. */
    static ShadowAlarmManager.ScheduledAlarm reminderAlarm(App app) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idle();
            for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
                Intent target = scheduled.operation == null ? null : shadowOf(scheduled.operation).getSavedIntent();
                if (target != null && target.getComponent() != null
                        && TaskReminderBroadcastReceiver.class.getName().equals(target.getComponent().getClassName())) {
                    return scheduled;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void theTasksTabListsTheStoredTask() throws Exception {
        App app = SignedInApp.signIn("existing");
        storeTask(app, System.currentTimeMillis() + 60_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        if (main.getSupportFragmentManager().findFragmentByTag("CallFragmentTag") == null) {
            main.findViewById(R.id.button).performClick(); // Congratulations -> Continue
            shadowOf(getMainLooper()).idle();
        }
        CallFragment tabs = (CallFragment) main.getSupportFragmentManager().findFragmentByTag("CallFragmentTag");
        tabs.selectTab(CallFragment.MainTab.TASKS);
        for (int i = 0; i < 300 && !SignedInApp.texts(main).contains("Call Bob back"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains("Call Bob back"));

        // The row's check button marks the task done: it stays stored, as completed.
        ContactListsTest.tick(main, "Call Bob back");
        assertEquals(NoteStatus.COMPLETED, ContactListsTest.storedStatus(app, "t1", NoteStatus.COMPLETED));
    }

    /**
     * The user's workspace as the workspace sync stores it (the user its owner member) and activates it; then a task
     * made as the task editor makes one (Task2.create with the active member: the active workspace) with a title and
     * a reminder, stored through the app's TaskUseCase.
     */
    private static void storeTask(App app, long remindAt) throws Exception {
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        String uuid = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        Completable.fromAction(() -> {
            workspaces.upsertWorkspaceLocal(new WorkspaceDC(uuid, "Ann", null, null, true, true, now, now, null, null,
                    List.of(new MemberDC("ann@example.com", "owner", null, "Ann Lee", "Ann", "accepted")), null));
            workspaces.activateWorkspace(uuid);
        }).subscribeOn(Schedulers.io()).blockingAwait();
        TeamMember me = ((PermissionsStore) SignedInApp.provided(app, "permissionsStoreProvider")).getActiveMember();
        assertEquals(uuid, me.getWorkspaceId());
        Task2 task = new Task2("t1", "Call Bob back", me.getWorkspaceId(), NoteStatus.NEW, false, null, now, now, null, null,
                null, 0, new Reminder(remindAt), null, null, false, me, me, me);
        TaskUseCase tasks = SignedInApp.provided(app, "taskUseCaseProvider");
        tasks.createTask(task).subscribeOn(Schedulers.io()).blockingAwait();
    }
}
