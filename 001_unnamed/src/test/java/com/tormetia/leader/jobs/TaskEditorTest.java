package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.billing.ui.TaskLauncher;
import ai.sync.calls.main.CallFragment;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import ai.sync.calls.task.ui.edit.EditTaskActivity;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import unnamed.MemberDC;
import unnamed.PopupTitle;
import unnamed.ScheduleTime;
import unnamed.TaskEditFragment;
import unnamed.WorkspaceDC;

/**
 * Job 9: a task made in the task editor (EditTaskActivity, opened by the app's TaskLauncher) with a reminder gets its alarm
 * at the reminder's time and shows in the Tasks tab, whose sort menu sorts it by due date and whose row menu offers to
 * delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskEditorTest {

    /** The editor's assignee row opens the team's member picker; the picked member shows as the task's assignee. */
    @Test
    public void theEditorsMemberPickerAssignsTheTask() throws Exception {
        App app = SignedInApp.signIn("existing");
        storeWorkspace(app);
        ((TaskLauncher) SignedInApp.provided(app, "taskLauncherProvider")).launchTask(null);
        EditTaskActivity editor = Robolectric.buildActivity(EditTaskActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        TaskEditFragment edit = (TaskEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.container);
        edit.getBinding().textView10.performClick();
        shadowOf(getMainLooper()).idle();
        Fragment picker = edit.getChildFragmentManager().findFragmentByTag("BottomPickMemberFragment");
        RecyclerView members = picker.requireView().findViewById(R.id.rvMembers);
        for (int i = 0; i < 300 && (members.getAdapter() == null || members.getAdapter().getItemCount() == 0); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 1080, 1920);
        members.getChildAt(0).performClick();
        TextView assignee = edit.getBinding().textView10;
        for (int i = 0; i < 300 && !assignee.getText().toString().contains("Ann"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(assignee.getText().toString(), assignee.getText().toString().contains("Ann"));
    }

    /** The editor's relation row opens the contact picker; the screen turned (recreated) keeps the picker. */
    @Test
    public void theRelationPickerSurvivesRecreation() throws Exception {
        App app = SignedInApp.signIn("existing");
        storeWorkspace(app);
        ((TaskLauncher) SignedInApp.provided(app, "taskLauncherProvider")).launchTask(null);
        ActivityController<EditTaskActivity> controller =
                Robolectric.buildActivity(EditTaskActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idle();
        TaskEditFragment edit = (TaskEditFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        edit.getBinding().constraintLayout5.performClick(); // the relation row: no contact yet, so the picker
        shadowOf(getMainLooper()).idle();
        assertEquals("TaskRelationFragment", controller.get().getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());

        controller.recreate();
        shadowOf(getMainLooper()).idle();
        Fragment picker = controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("TaskRelationFragment", picker.getClass().getSimpleName());
        assertNotNull(picker.getView());
    }

    /** The list under the view (a popup's items). */
    static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void storeWorkspace(App app) throws Exception {
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        String uuid = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        Completable.fromAction(() -> {
            workspaces.upsertWorkspaceLocal(new WorkspaceDC(uuid, "Ann", null, null, true, true, now, now, null, null,
                    List.of(new MemberDC("ann@example.com", "owner", null, "Ann Lee", "Ann", "accepted")), null));
            workspaces.activateWorkspace(uuid);
        }).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void aTaskMadeInTheEditorShowsInTheTasksTab() throws Exception {
        App app = SignedInApp.signIn("existing");
        storeWorkspace(app);

        ((TaskLauncher) SignedInApp.provided(app, "taskLauncherProvider")).launchTask(null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EditTaskActivity.class.getName(), next.getComponent().getClassName());
        EditTaskActivity editor = Robolectric.buildActivity(EditTaskActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        TaskEditFragment edit = (TaskEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.container);
        // The editor's rows take their place and say what they are: the reminder row reads "Add a reminder".
        assertTrue("the reminder row or the save button has no size",
                edit.getBinding().constraintLayout6.getHeight() > 0 && edit.getBinding().imageView19.getWidth() > 0);
        assertEquals("Add a reminder", String.valueOf(edit.getBinding().textView8.getHint()));
        edit.getBinding().editText.setText("Send the quote");
        shadowOf(getMainLooper()).idle();
        // The reminder row's menu (the user allowed notifications): "Tomorrow (09:00)".
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        edit.getBinding().constraintLayout6.performClick();
        shadowOf(getMainLooper()).idle();
        ListView menu = listIn(shadowOf(app).getLatestPopupWindow().getContentView());
        assertTrue("the reminder row opens no menu", menu != null && menu.getAdapter().getCount() > 1);
        long remindAt = ((ScheduleTime.SpecificTime) ((PopupTitle) menu.getAdapter().getItem(1)).getPopupItemType()).getTime();
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        shadowOf(getMainLooper()).idle();
        edit.getBinding().imageView19.performClick();
        for (int i = 0; i < 300 && !editor.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the editor did not close after save", editor.isFinishing());
        ShadowAlarmManager.ScheduledAlarm alarm = TaskReminderTest.reminderAlarm(app);
        assertNotNull("the saved task's reminder has no alarm", alarm);
        assertEquals(remindAt, alarm.getTriggerAtMs());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        if (main.getSupportFragmentManager().findFragmentByTag("CallFragmentTag") == null) {
            main.findViewById(R.id.button).performClick(); // Congratulations -> Continue
            shadowOf(getMainLooper()).idle();
        }
        ((CallFragment) main.getSupportFragmentManager().findFragmentByTag("CallFragmentTag")).selectTab(CallFragment.MainTab.TASKS);
        for (int i = 0; i < 300 && !SignedInApp.texts(main).contains("Send the quote"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains("Send the quote"));

        // The list's sort menu: Due date sorts the tasks by due date, which the list's title then names.
        View tasks = main.getSupportFragmentManager().findFragmentByTag("TaskListFragment").requireView();
        assertTrue("the Sort control shows nothing", tasks.findViewById(R.id.sortAnchor).isShown()
                && ContactsTabTest.shownTexts(tasks.findViewById(R.id.sortAnchor)).contains("Sort"));
        tasks.findViewById(R.id.sortAnchor).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow sort = shadowOf(app).getLatestPopupWindow();
        assertTrue("the sort button opens no menu", sort != null && sort.isShowing());
        assertEquals(List.of("Custom", "Important", "Due date", "Completed", "Reminders"), ContactsTabTest.shownTexts(sort.getContentView()));
        AfterCallTagsTest.clickable(sort.getContentView(), "Due date").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Due date", ((TextView) tasks.findViewById(R.id.titleView)).getText().toString());

        // The task row's menu: a task of no contact offers only Delete task, which asks to confirm and deletes it.
        View row = AfterCallTagsTest.clickable(tasks, "Send the quote");
        while (row.findViewById(R.id.menu_button) == null) row = (View) row.getParent();
        row.findViewById(R.id.menu_button).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow rowMenu = shadowOf(app).getLatestPopupWindow();
        assertTrue("the row's menu button opens no menu", rowMenu != null && rowMenu != sort && rowMenu.isShowing());
        assertEquals(List.of("Delete task"), ContactsTabTest.shownTexts(rowMenu.getContentView()));
        AfterCallTagsTest.clickable(rowMenu.getContentView(), "Delete task").performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("Delete task asks nothing", confirm != null && confirm.isShowing());
        assertTrue(ContactsTabTest.shownTexts(confirm.getWindow().getDecorView()).toString(),
                ContactsTabTest.shownTexts(confirm.getWindow().getDecorView()).contains("Delete this task?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Delete
        for (int i = 0; i < 300 && SignedInApp.texts(main).contains("Send the quote"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(main).toString(), !SignedInApp.texts(main).contains("Send the quote"));
    }
}
