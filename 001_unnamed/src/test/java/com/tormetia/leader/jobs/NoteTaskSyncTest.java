package com.tormetia.leader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.sync.calls.App;
import androidx.work.ListenableWorker;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.Contact;
import unnamed.ContactNote;
import unnamed.ContactNoteRepository;
import unnamed.ContactRepository4;
import unnamed.NoteStatus;
import unnamed.Reminder;
import unnamed.Task2;
import unnamed.TaskRelation;
import unnamed.TaskUseCase;
import unnamed.TeamMember;
import unnamed.TeamMemberUseCase;

/**
 * Jobs 9/10/18: a note and a task with a reminder, made on a contact on the device, go up in the global sync and come
 * back to a fresh install of the account.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NoteTaskSyncTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    static final long REMIND_AT = (System.currentTimeMillis() / 1000 + 86_400) * 1000; // whole seconds, as tasks store them

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void a_aNoteAndATaskGoUpInTheSync() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        long now = System.currentTimeMillis();
        Contact contact = SyncRoundTripTest.contact("contact-n1", "Nora Quinn", "+14155550199", workspace);
        ContactRepository4 contacts = SignedInApp.provided(app, "contactManagerProvider");
        contacts.saveContact(contact, true).subscribeOn(Schedulers.io()).blockingAwait();
        // What the note screens' ContactNoteManager stores; what the task editor stores (TaskEditViewModel: the contact's relation).
        ContactNoteRepository notes = SignedInApp.provided(app, "contactNoteRepositoryImplProvider");
        notes.addNote("contact-n1", "Prefers calls after 5pm").subscribeOn(Schedulers.io()).blockingGet();
        TeamMember me = ((TeamMemberUseCase) SignedInApp.provided(app, "teamMemberUseCaseProvider")).observeTeamMemberModels()
                .filter(m -> !m.isEmpty()).subscribeOn(Schedulers.io()).blockingFirst().get(0); // the workspace's member, as the editor's assignee picker offers it
        TaskUseCase tasks = SignedInApp.provided(app, "taskUseCaseProvider");
        tasks.createTask(new Task2("task-n1", "Send Nora the offer", workspace, NoteStatus.NEW, false, null, now, now, null,
                null, new TaskRelation("contact-n1", "contact"), 0, new Reminder(REMIND_AT), null, null, false, me, me, me))
                .subscribeOn(Schedulers.io()).blockingAwait();

        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        String backendNotes = SyncRoundTripTest.backendStream("notes", workspace);
        String backendTasks = SyncRoundTripTest.backendStream("tasks", workspace);
        assertTrue(result + " " + backendNotes, backendNotes.contains("Prefers calls after 5pm"));
        assertTrue(result + " " + backendTasks, backendTasks.contains("Send Nora the offer"));
    }

    @Test
    public void b_aFreshInstallGetsTheNoteAndTheTaskBack() throws Exception {
        App app = SignedInApp.signIn("existing");
        String workspace = SyncRoundTripTest.start(app);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        ContactNoteRepository notes = SignedInApp.provided(app, "contactNoteRepositoryImplProvider");
        List<String> texts = notes.getNotesByContact("contact-n1").subscribeOn(Schedulers.io()).blockingGet().stream()
                .map(ContactNote::getContent).toList();
        assertTrue(result + " " + texts, texts.contains("Prefers calls after 5pm"));
        TaskUseCase tasks = SignedInApp.provided(app, "taskUseCaseProvider");
        Task2 task = tasks.findTask("task-n1").subscribeOn(Schedulers.io()).blockingGet();
        assertTrue(result + "", task != null);
        assertEquals("Send Nora the offer", task.getTitle());
        assertEquals("contact-n1", task.getRelation().getId());
        assertEquals(REMIND_AT, task.getReminder().getDate());
        assertTrue(task.getCreatedAt() + "", Math.abs(task.getCreatedAt() - System.currentTimeMillis()) < 3_600_000L);
    }
}
