package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.note.NoteActivity;
import ai.sync.calls.note.list.NoteListActivity;
import ai.sync.calls.task.list.ContactTaskListActivity;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.google.gson.Gson;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ContactNote;
import unnamed.ContactNoteRepositoryImpl;
import unnamed.NoteStatus;
import unnamed.PermissionsStore;
import unnamed.SubscriptionDc;
import unnamed.Task2;
import unnamed.TaskRelation;
import unnamed.TaskUseCase;
import unnamed.TeamMember;
import java.util.List;

/**
 * Jobs 10/9: the screens the during-call navigator (ContactNavigator.openCallNote / openCallActions) opens for a call's
 * contact: the note list shows the contact's notes, the task list the contact's tasks; its "Add note" makes a note of the contact.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListsTest {

    @Test
    public void carolsNotesAndTasksShowInTheirScreens() throws Exception {
        App app = SignedInApp.signIn("existing");
        TaskEditorTest.storeWorkspace(app);
        TeamMember me = ((PermissionsStore) SignedInApp.provided(app, "permissionsStoreProvider")).getActiveMember();
        String ws = me.getWorkspaceId();
        String carol = ProposalEditorTest.storeContact(app, ws);
        ((ContactNoteRepositoryImpl) SignedInApp.provided(app, "contactNoteRepositoryImplProvider"))
                .addNote(carol, "Carol wants a discount").subscribeOn(Schedulers.io()).blockingGet();
        long now = System.currentTimeMillis();
        ((TaskUseCase) SignedInApp.provided(app, "taskUseCaseProvider")).createTask(new Task2("t1", "Send Carol the quote", ws, NoteStatus.NEW,
                false, null, now, now, null, null, new TaskRelation(carol, "contact"), 0, null, null, null, false, me, me, me))
                .subscribeOn(Schedulers.io()).blockingAwait();

        Activity notes = Robolectric.buildActivity(NoteListActivity.class,
                NoteListActivity.Companion.newIntent(app, "call-1", carol, ws, "15557654321")).setup().get();
        waitFor(notes, "Carol wants a discount");
        Activity tasks = Robolectric.buildActivity(ContactTaskListActivity.class,
                ContactTaskListActivity.Companion.newIntent(app, "call-1", carol, "15557654321")).setup().get();
        waitFor(tasks, "Send Carol the quote");
        tick(tasks, "Send Carol the quote"); // its check button marks the task done; a second tap brings it back
        assertEquals(NoteStatus.COMPLETED, storedStatus(app, "t1", NoteStatus.COMPLETED));
        tick(tasks, "Send Carol the quote");
        assertEquals(NoteStatus.NEW, storedStatus(app, "t1", NoteStatus.NEW));
    }

    /** Taps the check button of the task row with this title. */
    static void tick(Activity activity, String title) {
        View row = AfterCallTagsTest.clickable(activity.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.check_button) == null) row = (View) row.getParent();
        row.findViewById(R.id.check_button).performClick();
    }

    /** The stored task's status, once it is the one wanted (or after waiting for it). */
    static NoteStatus storedStatus(App app, String id, NoteStatus wanted) throws Exception {
        TaskUseCase tasks = SignedInApp.provided(app, "taskUseCaseProvider");
        NoteStatus status = null;
        for (int i = 0; i < 300 && status != wanted; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            status = tasks.findTask(id).subscribeOn(Schedulers.io()).blockingGet().getStatus();
        }
        return status;
    }

    /** The note list's "Add note" opens the note editor; the note typed and saved there is the contact's: stored for him, listed. */
    @Test
    public void aNoteAddedOnTheListIsTheContacts() throws Exception {
        App app = SignedInApp.signIn("new");
        String ws = "ws-1";
        BoardTest.storeWorkspace(app, ws, new Gson().fromJson( // on a trial: notes are not gated
                "{\"plan\":\"unlimited_trial\",\"expiration_date\":" + (System.currentTimeMillis() + 86_400_000L) + "}", SubscriptionDc.class));
        String carol = ProposalEditorTest.storeContact(app, ws);
        Activity notes = Robolectric.buildActivity(NoteListActivity.class,
                NoteListActivity.Companion.newIntent(app, "call-1", carol, ws, "15557654321")).setup().get();
        waitFor(notes, "Add note");
        notes.findViewById(R.id.addNoteButton).performClick();
        shadowOf(getMainLooper()).idle();
        Activity editor = SignedInApp.openStarted(notes);
        assertEquals(NoteActivity.class, editor.getClass());
        ((EditText) editor.findViewById(R.id.editText)).setText("Call Carol back about the fence");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        for (int i = 0; i < 300 && !editor.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        waitFor(notes, "Call Carol back about the fence");
        List<ContactNote> stored = ((ContactNoteRepositoryImpl) SignedInApp.provided(app, "contactNoteRepositoryImplProvider"))
                .getNotesByContact(carol).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(stored.toString(), 1, stored.size());
    }

    private static void waitFor(Activity activity, String text) throws Exception {
        for (int i = 0; i < 300 && !SignedInApp.texts(activity).contains(text); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(activity).toString(), SignedInApp.texts(activity).contains(text));
    }
}
