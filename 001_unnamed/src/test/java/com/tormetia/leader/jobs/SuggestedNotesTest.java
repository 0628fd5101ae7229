package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.search.suggestion.notes.SuggestedNotesActivity;
import com.tormetia.leader.SignedInApp;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ContactNoteRepositoryImpl;
import unnamed.MemberDC;
import unnamed.WorkspaceDC;
import unnamed.WorkspaceRoleDC;

/** Job 10: the suggested notes list (the search suggestions' notes "See all") shows a contact's note. */
@RunWith(RobolectricTestRunner.class)
public class SuggestedNotesTest {

    @Test
    public void aContactsNoteShowsInTheSuggestedNotes() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1"); // as the workspace sync leaves it: active id and its row
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(com.tormetia.leader.R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        storeWorkspace(app, "ws-1");
        String uuid = UUID.randomUUID().toString();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact(uuid, "Bob Stone", "15551234567", "ws-1"));
        ContactNoteRepositoryImpl notes = SignedInApp.provided(app, "contactNoteRepositoryImplProvider");
        notes.addNote(uuid, "Send Bob the contract\nby Friday").subscribeOn(Schedulers.io()).blockingGet();

        SuggestedNotesActivity screen = Robolectric.buildActivity(SuggestedNotesActivity.class, SuggestedNotesActivity.Companion.createIntent(app)).setup().get();
        for (int i = 0; i < 300 && !SignedInApp.texts(screen).contains("Send Bob the contract"); i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
        List<String> shown = SignedInApp.texts(screen);
        System.out.println("SUGGESTED NOTES: " + shown);
        assertTrue(shown.toString(), shown.contains("Send Bob the contract"));
    }

    /** The user's workspace as the workspace sync stores it (the user its owner, whose role sees all contacts), made active. */
    static void storeWorkspace(App app, String uuid) throws Exception {
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        long now = System.currentTimeMillis();
        Completable.fromAction(() -> {
            workspaces.upsertWorkspaceLocal(new WorkspaceDC(uuid, "Ann", null, null, true, true, now, now, null, null,
                    List.of(new MemberDC("ann@example.com", "owner", null, "Ann Lee", "Ann", "accepted")),
                    List.of(new WorkspaceRoleDC("owner", List.of("edit", "edit_members", "contact_all")))));
            workspaces.activateWorkspace(uuid);
        }).subscribeOn(Schedulers.io()).blockingAwait();
    }
}
