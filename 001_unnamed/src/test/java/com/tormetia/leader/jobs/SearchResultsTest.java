package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.activity.search.SearchActivity;
import ai.sync.calls.activity.search.contact.ContactSearchActivity;
import ai.sync.calls.activity.search.note.NoteSearchActivity;
import ai.sync.calls.activity.search.tag.TagSearchActivity;
import ai.sync.calls.activity.search.task.TaskSearchActivity;
import ai.sync.calls.file.feature.search.FileSearchActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import unnamed.CallInfoArgs;
import unnamed.CollabTag;
import unnamed.ContactNoteRepositoryImpl;
import unnamed.ContactTagsManager;
import unnamed.FileEntity2;
import unnamed.FileRepositoryImpl;
import unnamed.MemberDC;
import unnamed.NoteStatus;
import unnamed.PermissionsStore;
import unnamed.SortType;
import unnamed.SyncStatus;
import unnamed.Tag;
import unnamed.Task2;
import unnamed.TaskUseCase;
import unnamed.TeamMember;
import unnamed.WorkspaceDC;
import unnamed.WorkspaceRoleDC;

/** Job 12: the search field on the main screen's toolbar opens the search screen; a query finds what the app holds. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

    @Test
    public void toolbarSearchFindsAStoredContact() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = start(app);
        String bob = storeBob(app);

        Activity search = search(main, "Bob");
        List<String> shown = SignedInApp.texts(search);
        assertTrue(shown.toString(), shown.contains("Bob Stone"));
        assertFalse(shown.toString(), shown.contains("Tasks")); // sections without results stay hidden

        View row = viewWithText(search.getWindow().getDecorView(), "Bob Stone");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick(); // the result opens its contact's details
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ContactDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob, ((CallInfoArgs) next.getParcelableExtra("call_info")).getContactUuid());
    }

    /** The contacts section shows 3; its More opens the contact search, which lists every contact found. */
    @Test
    @Config(qualifiers = "h1200dp") // a tall screen: the list lays out all four rows
    public void moreListsEveryFoundContact() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = start(app);
        for (String name : List.of("Bob Stone", "Bob Hill", "Bob Lake", "Bob Field")) storeContact(app, name);

        FragmentActivity search = (FragmentActivity) search(main, "Bob");
        Fragment results = search.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        results.getChildFragmentManager().findFragmentById(R.id.search_contact).requireView().findViewById(R.id.section_more).performClick();
        shadowOf(getMainLooper()).idle();
        Activity all = SignedInApp.openStarted(search);
        assertTrue(all instanceof ContactSearchActivity);
        for (int i = 0; i < 300 && SignedInApp.texts(all).size() < 5; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
        List<String> shown = SignedInApp.texts(all);
        assertTrue(shown.toString(), shown.containsAll(List.of("Bob Stone", "Bob Hill", "Bob Lake", "Bob Field")));
    }

    /** A results section's More (more notes than it shows) opens the full search, which lists every note found. */
    @Test
    public void moreListsEveryFoundNote() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = start(app);
        String bob = storeBob(app);
        ContactNoteRepositoryImpl notes = SignedInApp.provided(app, "contactNoteRepositoryImplProvider");
        for (String note : List.of("Send Bob the contract", "Contract signed", "Contract renewal in May")) {
            notes.addNote(bob, note).subscribeOn(Schedulers.io()).blockingGet();
        }

        FragmentActivity search = (FragmentActivity) search(main, "contract");
        Fragment results = search.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        results.getChildFragmentManager().findFragmentById(R.id.search_note).requireView().findViewById(R.id.section_more).performClick();
        shadowOf(getMainLooper()).idle();
        Activity all = SignedInApp.openStarted(search);
        assertTrue(all instanceof NoteSearchActivity);
        for (int i = 0; i < 300 && !SignedInApp.texts(all).contains("Contract renewal in May"); i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
        List<String> shown = SignedInApp.texts(all);
        assertTrue(shown.toString(), shown.containsAll(List.of("Send Bob the contract", "Contract signed", "Contract renewal in May")));
    }

    /** The tasks section's More opens the task search, which lists every task found. */
    @Test
    public void moreListsEveryFoundTask() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = start(app);
        TeamMember me = ((PermissionsStore) SignedInApp.provided(app, "permissionsStoreProvider")).getActiveMember();
        TaskUseCase tasks = SignedInApp.provided(app, "taskUseCaseProvider");
        long now = System.currentTimeMillis();
        for (String title : List.of("Roof quote for Bob", "Roof repair visit", "Roof invoice")) {
            tasks.createTask(new Task2(UUID.randomUUID().toString(), title, me.getWorkspaceId(), NoteStatus.NEW, false, null, now, now, null, null,
                    null, 0, null, null, null, false, me, me, me)).subscribeOn(Schedulers.io()).blockingAwait();
        }

        FragmentActivity search = (FragmentActivity) search(main, "roof");
        Fragment results = search.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        results.getChildFragmentManager().findFragmentById(R.id.search_tasks).requireView().findViewById(R.id.section_more).performClick();
        shadowOf(getMainLooper()).idle();
        Activity all = SignedInApp.openStarted(search);
        assertTrue(all instanceof TaskSearchActivity);
        for (int i = 0; i < 300 && !SignedInApp.texts(all).contains("Roof invoice"); i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
        List<String> shown = SignedInApp.texts(all);
        assertTrue(shown.toString(), shown.containsAll(List.of("Roof quote for Bob", "Roof repair visit", "Roof invoice")));
    }

    /** A tag found by the search opens the tag's search, which lists the contacts that carry it. */
    @Test
    public void aFoundTagListsItsContacts() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = start(app);
        String bob = storeBob(app);
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        long now = System.currentTimeMillis();
        Tag roofers = tags.createTag(new CollabTag(UUID.randomUUID().toString(), null, "Roofers", "#4CAF50", false, now, now, SortType.CUSTOM,
                SyncStatus.Companion.create(now))).subscribeOn(Schedulers.io()).blockingGet();
        tags.addTagToContacts(List.of(bob), roofers).subscribeOn(Schedulers.io()).blockingAwait();

        FragmentActivity search = (FragmentActivity) search(main, "Roofers");
        Fragment results = search.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        View chip = viewWithText(results.getChildFragmentManager().findFragmentById(R.id.search_tags).requireView(), "Roofers");
        while (!chip.hasOnClickListeners()) chip = (View) chip.getParent();
        chip.performClick();
        shadowOf(getMainLooper()).idle();
        Activity contacts = SignedInApp.openStarted(search);
        assertTrue(contacts instanceof TagSearchActivity);
        for (int i = 0; i < 300 && !SignedInApp.texts(contacts).contains("Bob Stone"); i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
        assertTrue(SignedInApp.texts(contacts).toString(), SignedInApp.texts(contacts).contains("Bob Stone"));
    }

    /** In a team workspace where the user's role does not see all contacts, the search still finds the contacts assigned to the user. */
    @Test
    public void aMemberFindsTheContactsAssignedToThem() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = start(app);
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        long now = System.currentTimeMillis();
        Completable.fromAction(() -> {
            workspaces.upsertWorkspaceLocal(new WorkspaceDC("ws-2", "Roof Co", null, null, false, false, now, now, null, null,
                    List.of(new MemberDC("boss@example.com", "owner", null, "Sam Boss", "Sam", "accepted"),
                            new MemberDC("ann@example.com", "member", null, "Ann Lee", "Ann", "accepted")),
                    List.of(new WorkspaceRoleDC("owner", List.of("edit", "edit_members", "contact_all")), new WorkspaceRoleDC("member", List.of("edit")))));
            workspaces.activateWorkspace("ws-2");
        }).subscribeOn(Schedulers.io()).blockingAwait();
        for (String[] contact : new String[][] {{"Bob Stone", "ann@example.com:ws-2"}, {"Bob Hill", "boss@example.com:ws-2"}}) {
            SyncRoundTripTest.store(app, SyncRoundTripTest.contact(UUID.randomUUID().toString(), contact[0], "", "15551234567",
                    "ws-2", contact[1]));
        }

        List<String> shown = SignedInApp.texts(search(main, "Bob"));
        assertTrue(shown.toString(), shown.contains("Bob Stone"));
        assertFalse(shown.toString(), shown.contains("Bob Hill")); // assigned to another member
    }

    /** A stored file whose name matches shows in the results' Files section, with its contact. */
    @Test
    public void aFoundFileShowsWithItsContact() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = start(app);
        String dora = storeContact(app, "Dora Field");
        long now = System.currentTimeMillis();
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        files.updateFile(new FileEntity2("file-1", dora, "contact", "https://files.example.com/offer.pdf", null, "offer.pdf",
                "application/pdf", 2048L, "ws-1", now, now, "ann@example.com", "ann@example.com", SyncStatus.Companion.create(now),
                null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();

        List<String> shown = SignedInApp.texts(search(main, "offer")); // "offer" matches no contact: the name is the file row's
        assertTrue(shown.toString(), shown.contains("offer.pdf") && shown.contains("Dora Field"));
    }

    /** The files section's More opens the file search, which lists every file found. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void moreListsEveryFoundFile() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = start(app);
        String dora = storeContact(app, "Dora Field");
        long now = System.currentTimeMillis();
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        for (String name : List.of("offer-1.pdf", "offer-2.pdf", "offer-3.pdf")) {
            files.updateFile(new FileEntity2(UUID.randomUUID().toString(), dora, "contact", "https://files.example.com/" + name, null, name,
                    "application/pdf", 2048L, "ws-1", now, now, "ann@example.com", "ann@example.com", SyncStatus.Companion.create(now),
                    null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();
        }

        FragmentActivity search = (FragmentActivity) search(main, "offer");
        Fragment results = search.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        results.getChildFragmentManager().findFragmentById(R.id.search_file).requireView().findViewById(R.id.section_more).performClick();
        shadowOf(getMainLooper()).idle();
        Activity all = SignedInApp.openStarted(search);
        assertTrue(all instanceof FileSearchActivity);
        for (int i = 0; i < 300 && !SignedInApp.texts(all).contains("offer-3.pdf"); i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(50); }
        List<String> shown = SignedInApp.texts(all);
        assertTrue(shown.toString(), shown.containsAll(List.of("offer-1.pdf", "offer-2.pdf", "offer-3.pdf")));
    }

    /** The search screen's Archive button counts the archived contacts: Bob, archived from his call card's menu, not Ann. */
    @Test
    public void archiveButtonCountsTheArchivedContacts() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        App app = (App) main.getApplication();
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        SuggestedNotesTest.storeWorkspace(app, "ws-1");
        storeContact(app, "Ann Lake"); // of the workspace; Bob is of none
        CallsJobTest.cardOf(main, "Bob Stone").findViewById(R.id.more).performClick(); // archived as ArchiveTest does
        shadowOf(getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_archive).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main.findViewById(R.id.search_tv).performClick();
        shadowOf(getMainLooper()).idle();
        Activity search = SignedInApp.openStarted(main);
        TextView archive = null;
        for (int i = 0; i < 300 && (archive == null || !"Archive (1)".contentEquals(archive.getText())); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            archive = search.findViewById(R.id.archive_button);
        }
        assertEquals("Archive (1)", archive.getText().toString());
    }

    /** The main screen past the congratulations screen, with the user's workspace active. */
    private static MainActivity start(App app) throws Exception {
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1"); // as the workspace sync leaves it: active id and its row
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        SuggestedNotesTest.storeWorkspace(app, "ws-1");
        return main;
    }

    /** A contact of the active workspace, Bob Stone; its uuid. */
    private static String storeBob(App app) throws Exception {
        return storeContact(app, "Bob Stone");
    }

    /** A contact of the active workspace with this name; its uuid. */
    private static String storeContact(App app, String name) throws Exception {
        String uuid = UUID.randomUUID().toString();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact(uuid, name, "15551234567", "ws-1"));
        return uuid;
    }

    /** The toolbar's search field -> the search screen, with the query typed into its field. */
    private static Activity search(MainActivity main, String query) throws Exception {
        main.findViewById(R.id.search_tv).performClick();
        shadowOf(getMainLooper()).idle();
        Activity search = SignedInApp.openStarted(main);
        assertTrue(search instanceof SearchActivity);
        EditText field = search.findViewById(R.id.search_field);
        field.requestFocus(); // the screen passes typed text on only while its field has the focus
        shadowOf(search).setCurrentFocus(field); // Robolectric's Activity.getCurrentFocus reads only this, not the window's focus
        field.setText(query);
        for (int i = 0; i < 30; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
        System.out.println("SEARCH: " + SignedInApp.texts(search));
        return search;
    }

    /** The shown TextView with this text under the view, or null. */
    static View viewWithText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
