package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.billing.ui.TaskLauncher;
import ai.sync.calls.note.NoteFragment;
import ai.sync.calls.task.note.TaskNoteActivity;
import ai.sync.calls.task.ui.edit.EditTaskActivity;
import android.content.Intent;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.NoteStatus;
import unnamed.PermissionsStore;
import unnamed.Task2;
import unnamed.TaskEditFragment;
import unnamed.TaskUseCase;
import unnamed.TeamMember;

/** Job 9: the task editor's note row opens the task's note screen; the note written there comes back to the task. */
@RunWith(RobolectricTestRunner.class)
public class TaskNoteTest {

    @Test
    public void aNoteWrittenForANewTaskIsSavedWithTheTask() throws Exception {
        App app = SignedInApp.signIn("existing");
        TaskEditorTest.storeWorkspace(app);
        ((TaskLauncher) SignedInApp.provided(app, "taskLauncherProvider")).launchTask(null);
        ActivityController<EditTaskActivity> editor = Robolectric.buildActivity(EditTaskActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idle();
        TaskEditFragment edit = (TaskEditFragment) editor.get().getSupportFragmentManager().findFragmentById(R.id.container);
        edit.getBinding().editText.setText("Send the quote");
        writeNote(editor, edit, "Bring the price list");

        edit.getBinding().imageView19.performClick(); // save the task
        for (int i = 0; i < 300 && !editor.get().isFinishing(); i++) idle();
        assertTrue("the editor did not close after save", editor.get().isFinishing());
        TaskUseCase tasks = SignedInApp.provided(app, "taskUseCaseProvider");
        Task2 saved = null;
        for (Task2 t : tasks.observeAll().subscribeOn(Schedulers.io()).blockingFirst()) if (t.getTitle().equals("Send the quote")) saved = t;
        assertEquals("Bring the price list", saved.getNote());
    }

    @Test
    public void aNoteWrittenForAStoredTaskIsStoredOnIt() throws Exception {
        App app = SignedInApp.signIn("existing");
        TaskEditorTest.storeWorkspace(app);
        TeamMember me = ((PermissionsStore) SignedInApp.provided(app, "permissionsStoreProvider")).getActiveMember();
        long now = System.currentTimeMillis();
        Task2 task = new Task2("t1", "Call Bob back", me.getWorkspaceId(), NoteStatus.NEW, false, null, now, now, null, null,
                null, 0, null, null, null, false, me, me, me);
        TaskUseCase tasks = SignedInApp.provided(app, "taskUseCaseProvider");
        tasks.createTask(task).subscribeOn(Schedulers.io()).blockingAwait();

        // The Tasks list opens a stored task by its id (TaskListNavigation.openEditTask).
        ActivityController<EditTaskActivity> editor = Robolectric.buildActivity(EditTaskActivity.class, EditTaskActivity.Intents.createIntent(app, "t1", null)).setup();
        shadowOf(getMainLooper()).idle();
        TaskEditFragment edit = (TaskEditFragment) editor.get().getSupportFragmentManager().findFragmentById(R.id.container);
        writeNote(editor, edit, "He wants a discount");
        assertEquals("He wants a discount", tasks.findTask("t1").subscribeOn(Schedulers.io()).blockingGet().getNote());
    }

    /** Taps the editor's note row, writes the note in the note screen and saves it; the editor shows it when it comes back. */
    private static void writeNote(ActivityController<EditTaskActivity> editor, TaskEditFragment edit, String text) throws Exception {
        edit.getBinding().constraintLayout4.performClick(); // "Add note"
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(TaskNoteActivity.class.getName(), next.getComponent().getClassName());
        editor.pause().stop();
        TaskNoteActivity note = Robolectric.buildActivity(TaskNoteActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        ((NoteFragment) note.getSupportFragmentManager().findFragmentById(R.id.note)).getBinding().editText.setText(text);
        shadowOf(getMainLooper()).idle();
        shadowOf(note).clickMenuItem(R.id.action_save);
        for (int i = 0; i < 300 && !note.isFinishing(); i++) idle();
        assertTrue("the note screen did not close after save", note.isFinishing());
        editor.restart().start().resume();
        for (int i = 0; i < 300 && !text.contentEquals(edit.getBinding().textView5.getText()); i++) idle();
        assertEquals(text, edit.getBinding().textView5.getText().toString());
    }

    private static void idle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(50);
    }
}
