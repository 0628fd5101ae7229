package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.globalsync.worker.GlobalSyncWorker;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import unnamed.CollabBoardRepository;
import unnamed.CollabBoardUseCase;
import unnamed.CollabTag;
import unnamed.ColumnDto;
import unnamed.Contact;
import unnamed.ContactDao;
import unnamed.ContactRepository4;
import unnamed.ContactTagsManager;
import unnamed.FileRepositoryImpl;
import unnamed.Geospace;
import unnamed.SelectableTag;
import unnamed.SyncAction;
import unnamed.SyncStatus;

/**
 * Job 18: a contact made on the device goes up to the backend (the stand-in, on this machine) in the
 * app's global sync, and comes back into a fresh install of the same account on its first sync.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SyncRoundTripTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void a_contactMadeOnTheDeviceGoesUpInTheSync() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = start(app);
        Contact contact = contact(UUID.randomUUID().toString(), "Bob Stone", "+14155550123", workspace);
        // What the create-contact screen calls (CreateContactViewModel.save): save and ask for a sync.
        ContactRepository4 contacts = SignedInApp.provided(app, "contactManagerProvider");
        contacts.saveContact(contact, true).subscribeOn(Schedulers.io()).blockingAwait();
        ListenableWorker.Result result = runGlobalSync(app, workspace);
        String stored = backendContacts(workspace);
        assertTrue(result + " " + stored, stored.contains("Bob Stone"));
    }

    @Test
    public void b_aFreshInstallGetsTheContactBack() throws Exception {
        App app = SignedInApp.signIn("existing");
        String workspace = start(app);
        ContactRepository4 contacts = SignedInApp.provided(app, "contactManagerProvider");
        assertFalse(names(contacts).contains("Bob Stone"));
        ListenableWorker.Result result = runGlobalSync(app, workspace);
        assertTrue(result + " " + names(contacts), names(contacts).contains("Bob Stone"));
    }

    /**
     * Jobs 7/16/18: a contact the sync sends and its stream brings back is written over its stored row, not
     * replaced: the contact's file on the device stays (a REPLACE deleted the row and its files by cascade).
     */
    @Test
    public void c_aContactTheStreamBringsBackKeepsItsFiles() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = start(app);
        long now = System.currentTimeMillis();
        FilesUpgradeTest.storeDorasOffer(app, workspace, "file-1", SyncStatus.Companion.create(now, now, SyncAction.UPDATE.getCode(), true));
        ContactDao dao = SignedInApp.provided(app, "provideContactDaoProvider");
        dao.setPendingAction("contact-1", "create", now).subscribeOn(Schedulers.io()).blockingAwait(); // Dora goes up in the sync
        ListenableWorker.Result result = runGlobalSync(app, workspace);
        assertTrue(result + " " + backendContacts(workspace), backendContacts(workspace).contains("Dora Field"));
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        assertEquals(1, files.getFilesByUuids(List.of("file-1")).subscribeOn(Schedulers.io()).blockingGet().size());
    }

    /**
     * Jobs 11/18: a list made on the board goes up in the sync and stays on the device with its card, marked synced
     * (no list was ever sent; the sent step would have deleted it, and its cards by the cascade).
     */
    @Test
    public void d_aListMadeOnTheBoardGoesUpAndStays() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = start(app);
        FilesUpgradeTest.storeDorasOffer(app, workspace, "file-2", SyncStatus.Companion.create(1L, 1L, SyncAction.UPDATE.getCode(), true));
        CollabBoardUseCase lists = SignedInApp.provided(app, "collabBoardUseCaseProvider");
        String list = lists.addColumn("Hot leads").subscribeOn(Schedulers.io()).blockingGet().getUuid();
        lists.moveContactsToColumn(List.of("contact-1"), list).subscribeOn(Schedulers.io()).blockingAwait(); // Dora's card
        CollabBoardRepository board = SignedInApp.provided(app, "collabBoardRepositoryProvider");
        assertFalse(column(board, workspace, list).getSyncStatus().getSynced());
        ListenableWorker.Result result = runGlobalSync(app, workspace);
        assertTrue(result + "", backendStream("board-columns", workspace).contains("Hot leads"));
        assertTrue(column(board, workspace, list).getSyncStatus().getSynced());
        assertEquals(1, board.getColumn(list).subscribeOn(Schedulers.io()).blockingGet().getContacts().size());
    }

    /** Job 18: a fresh install of the account gets d_'s list back from the backend's stream, with its card (lists that came down were never stored). */
    @Test
    public void e_aFreshInstallGetsTheListBack() throws Exception {
        App app = SignedInApp.signIn("existing");
        String workspace = start(app);
        ListenableWorker.Result result = runGlobalSync(app, workspace);
        CollabBoardRepository board = SignedInApp.provided(app, "collabBoardRepositoryProvider");
        List<ColumnDto> lists = board.getColumnInfos(workspace).subscribeOn(Schedulers.io()).blockingGet();
        ColumnDto list = lists.stream().filter(c -> c.getTitle().equals("Hot leads")).findFirst().orElseThrow(() -> new AssertionError(result + " " + lists));
        assertEquals(1, board.getColumn(list.getUuid()).subscribeOn(Schedulers.io()).blockingGet().getContacts().size());
    }

    /** Job 8: a tag made on the device goes up in the sync (for g_). */
    @Test
    public void f_aTagMadeOnTheDeviceGoesUp() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = start(app);
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        ListenableWorker.Result result = runGlobalSync(app, workspace);
        assertTrue(result + "", backendStream("tags", workspace).contains("VIP"));
    }

    /** Jobs 8/18: a fresh install of the account gets f_'s tag back from the backend's stream (tags that came down were never stored). */
    @Test
    public void g_aFreshInstallGetsTheTagBack() throws Exception {
        App app = SignedInApp.signIn("existing");
        String workspace = start(app);
        ListenableWorker.Result result = runGlobalSync(app, workspace);
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        List<String> titles = tags.getTags(workspace).subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabTag::getTitle).toList();
        assertTrue(result + " " + titles, titles.contains("VIP"));
    }

    static ColumnDto column(CollabBoardRepository board, String workspace, String uuid) {
        return board.getColumnInfos(workspace).subscribeOn(Schedulers.io()).blockingGet().stream()
                .filter(c -> c.getUuid().equals(uuid)).findFirst().orElseThrow();
    }

    /** A contact as the app stores one; the tests set only its id, name, phone and workspace (job title and assignee). */
    static Contact contact(String uuid, String name, String phone, String workspace) {
        return contact(uuid, name, "", phone, workspace, null);
    }

    static Contact contact(String uuid, String name, String jobTitle, String phone, String workspace, String assignedTo) {
        long now = System.currentTimeMillis();
        return new Contact(uuid, name, "", "", jobTitle, "", "", "", false, false, 0, false, false, false, false, "",
                new Geospace(null, null), false, null, false, List.of(phone), List.of(), List.of(), List.of(), List.of(),
                List.of(), List.of(), List.of(), List.of(), List.of(), workspace, null, assignedTo, now, now, now,
                SyncStatus.Companion.create(now), null);
    }

    /** Stores the contact in its workspace (no sync asked), off the main thread: Room refuses the main thread. */
    static void store(App app, Contact contact) throws Exception {
        CallsJobTest.contacts(app).saveContactToWorkspace(contact, false, contact.getWorkspaceId())
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    static List<String> names(ContactRepository4 contacts) {
        return contacts.getAllContacts().subscribeOn(Schedulers.io()).blockingGet().stream().map(Contact::getName).toList();
    }

    /**
     * The signed-in start: privacy approved (before sign-in, PrivacyApproveFragment), MainActivity and the
     * congratulations screen's Continue; then the account's workspaces from the server, the first one active
     * (RestoreAllUseCase's workspace step).
     */
    static String start(App app) throws Exception {
        startMain(app);
        return app.deps.workspaceRepository().getActiveWorkspaceIdValue();
    }

    /** start's steps; the main screen that they open. */
    static ActivityController<MainActivity> startMain(App app) throws Exception {
        onWifi(app);
        app.deps.getUserSettings().setPaused(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        main.get().findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        WorkspaceUseCase workspaces = SignedInApp.provided(app, "workspaceUseCaseProvider");
        workspaces.syncWorkspaces().subscribeOn(Schedulers.io()).blockingAwait();
        return main;
    }

    /** The phone is on Wi-Fi: on a metered network the app holds back the sync of a free account. */
    static void onWifi(App app) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the app's GlobalSyncWorker for the workspace as WorkManager would: made by its WorkerFactory, then started. */
    static ListenableWorker.Result runGlobalSync(App app, String workspace) throws Exception {
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putString("KEY_WORKSPACE_ID", workspace).build(), Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(executor), WorkManager.getInstance(app).getConfiguration().getWorkerFactory(),
                null, null);
        ListenableWorker worker = WorkManager.getInstance(app).getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, GlobalSyncWorker.class.getName(), parameters);
        ListenableFuture<ListenableWorker.Result> result = worker.startWork();
        for (int i = 0; i < 600 && !result.isDone(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        return result.get();
    }

    /** The backend's contact stream (or another stream/updates kind) of the workspace, as the app reads it. */
    static String backendContacts(String workspace) throws Exception {
        return backendStream("contacts", workspace);
    }

    static String backendStream(String kind, String workspace) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("backend.url") + "api/v1/stream/updates/" + kind + "?update_token=0").openConnection();
        c.setRequestProperty("Authorization", "Bearer id-token"); // what the app sends for SignedInApp's account
        c.setRequestProperty("x-syncai-workspace-id", workspace);
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
