package com.tormetia.leader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.customfields.data.local.CustomFieldDTO;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO;
import androidx.work.ListenableWorker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import unnamed.AuthResult;
import unnamed.CollabBoardColumn2;
import unnamed.CollabBoardRepository;
import unnamed.CollabBoardUseCase;
import unnamed.CollabTag;
import unnamed.Contact;
import unnamed.ContactActionSource;
import unnamed.ContactRepository4;
import unnamed.ContactTagsManager;
import unnamed.CustomFieldDao2;
import unnamed.Geospace;
import unnamed.PermissionState;
import unnamed.SelectableTag;
import unnamed.SyncStatus;
import unnamed.Tag;
import unnamed.UserProfile;

/**
 * Job 18: a change made on one device reaches a device that already stored the item. Device A makes a tag and tags Bob,
 * makes a board list and moves Bob's card on the board (the workspace's custom field is made on the backend, as the app
 * makes none); device B (a fresh install of the account) syncs and stores them; then A's change is on the backend (as
 * A's upload writes it) and B syncs again.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SyncUpdatesTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    private static final String BOB = "bob-updates";
    private static String vip;
    private static String list;

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void a_deviceAMakesTheTag() throws Exception {
        App app = signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        long now = System.currentTimeMillis();
        ContactRepository4 contacts = SignedInApp.provided(app, "contactManagerProvider");
        contacts.saveContact(new Contact(BOB, "Bob Stone", "", "", "", "", "", "", false, false, 0, false, false, false, false, "",
                new Geospace(null, null), false, null, false, List.of("+14155550123"), List.of(), List.of(), List.of(), List.of(),
                List.of(), List.of(), List.of(), List.of(), List.of(), workspace, null, null, now, now, now,
                SyncStatus.Companion.create(now), null), true).subscribeOn(Schedulers.io()).blockingAwait();
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        Tag tag = tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        vip = tag.getUuid();
        tags.exportContactsWithTag(BOB, tag, null, ContactActionSource.ActionFrom.ContactDetails).subscribeOn(Schedulers.io()).blockingAwait();
        ProformaSyncTest.serverMakes(workspace, "custom_field", "{\"uuid\":\"cf-up\",\"name\":\"Budget\",\"field_type\":\"TEXT\"}");
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertTrue(result + "", SyncRoundTripTest.backendStream("tag-links", workspace).contains(BOB));
    }

    /** A workspace's custom field renamed on the backend is renamed on a device that stored it. */
    @Test
    public void b_aRenamedCustomFieldReachesDeviceB() throws Exception {
        App app = signIn("existing");
        String workspace = SyncRoundTripTest.start(app);
        SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(List.of("Budget"), fieldNames(app, workspace));
        ProformaSyncTest.serverMakes(workspace, "custom_field", "{\"uuid\":\"cf-up\",\"name\":\"Deal size\",\"field_type\":\"TEXT\"}");
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(result + "", List.of("Deal size"), fieldNames(app, workspace));
    }

    /** A's tag renamed VIP to Gold reaches B, who stored VIP. */
    @Test
    public void c_aRenamedTagReachesDeviceB() throws Exception {
        App app = signIn("existing");
        String workspace = SyncRoundTripTest.start(app);
        SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(List.of("VIP"), bobsTags(app));
        changedOnBackend(workspace, "tags", vip, "title", "Gold");
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(result + "", List.of("Gold"), bobsTags(app));
    }

    /** A's board list Hot leads goes up. */
    @Test
    public void d_deviceAMakesABoardList() throws Exception {
        App app = signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        CollabBoardUseCase lists = SignedInApp.provided(app, "collabBoardUseCaseProvider");
        list = lists.addColumn("Hot leads").subscribeOn(Schedulers.io()).blockingGet().getUuid();
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertTrue(result + "", SyncRoundTripTest.backendStream("board-columns", workspace).contains("Hot leads"));
    }

    /** A's list renamed Hot leads to Warm leads reaches B, who stored Hot leads (B's stored copy is not sent back). */
    @Test
    public void e_aRenamedBoardListReachesDeviceB() throws Exception {
        App app = signIn("existing");
        String workspace = SyncRoundTripTest.start(app);
        SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(List.of("Hot leads"), listTitles(app, workspace));
        changedOnBackend(workspace, "board-columns", list, "title", "Warm leads");
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(result + "", List.of("Warm leads"), listTitles(app, workspace));
    }

    /** On A, Bob's card, put in Warm leads, moved into a new list Closed through the card's Move to on the board, goes up. */
    @Test
    public void f_aCardMovedOnTheBoardGoesUp() throws Exception {
        App app = signIn("new");
        ActivityController<MainActivity> main = SyncRoundTripTest.startMain(app);
        String workspace = app.deps.workspaceRepository().getActiveWorkspaceIdValue();
        SyncRoundTripTest.runGlobalSync(app, workspace); // Bob and Warm leads come down
        CollabBoardUseCase lists = SignedInApp.provided(app, "collabBoardUseCaseProvider");
        lists.moveContactsToColumn(List.of(BOB), list).subscribeOn(Schedulers.io()).blockingAwait();
        String closed = lists.addColumn("Closed").subscribeOn(Schedulers.io()).blockingGet().getUuid();
        shadowOf(app).grantPermissions(PermissionState.Permissions.getAllPermissions());
        main.pause().resume(); // back from the system's permission dialog
        BoardMoveTest.moveCard(BoardTest.showBoard(main, list, "Bob Stone"), "Bob Stone", "Closed");
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(result + "", closed, bobsCard(workspace).get("column_uuid").getAsString());
    }

    /**
     * B, who stored Bob's card in Closed, gets A's next move of it back to Warm leads; B's sync does not send its unchanged
     * copy back over A's move.
     */
    @Test
    public void g_aMovedCardReachesDeviceB() throws Exception {
        App app = signIn("existing");
        String workspace = SyncRoundTripTest.start(app);
        SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(List.of("Closed"), bobsLists(app));
        changedOnBackend(workspace, "board-items", bobsCard(workspace).get("uuid").getAsString(), "column_uuid", list);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(result + "", List.of("Warm leads"), bobsLists(app));
        assertEquals(list, bobsCard(workspace).get("column_uuid").getAsString());
    }

    /** Bob's card as the backend's board-items stream has it. */
    private static JsonObject bobsCard(String workspace) throws Exception {
        for (JsonElement e : JsonParser.parseString(SyncRoundTripTest.backendStream("board-items", workspace)).getAsJsonObject().getAsJsonArray("items")) {
            JsonObject card = e.getAsJsonObject().getAsJsonObject("item");
            if (BOB.equals(card.get("item_uuid").getAsString())) return card;
        }
        throw new AssertionError("no card of Bob's in " + SyncRoundTripTest.backendStream("board-items", workspace));
    }

    /** The lists that Bob's card stands in, as the board loads the cards' contacts. */
    private static List<String> bobsLists(App app) throws Exception {
        CollabBoardUseCase lists = SignedInApp.provided(app, "collabBoardUseCaseProvider");
        return lists.getContacts().subscribeOn(Schedulers.io()).blockingGet().stream().filter(c -> BOB.equals(c.getContact().getUuid()))
                .flatMap(c -> c.getBoardColumns().stream()).map(CollabBoardColumnLocalDTO::getTitle).toList();
    }

    /** The board's lists as the board screen loads them, the test's own list only. */
    private static List<String> listTitles(App app, String workspace) throws Exception {
        CollabBoardRepository board = SignedInApp.provided(app, "collabBoardRepositoryProvider");
        return board.getColumns(workspace).subscribeOn(Schedulers.io()).blockingGet().stream()
                .filter(c -> c.getUuid().equals(list)).map(CollabBoardColumn2::getTitle).toList();
    }

    private static List<String> fieldNames(App app, String workspace) throws Exception {
        CustomFieldDao2 fields = SignedInApp.provided(app, "provideCustomFieldDao2Provider");
        return fields.getByWorkspaceId(workspace).subscribeOn(Schedulers.io()).blockingGet().stream().map(CustomFieldDTO::getName).toList();
    }

    private static List<String> bobsTags(App app) throws Exception {
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        return tags.getCallerTags(BOB).subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabTag::getTitle).toList();
    }

    /** A's change as its upload writes it on the backend: the stream's item with the field changed, updated a second later. */
    private static void changedOnBackend(String workspace, String kind, String uuid, String field, String value) throws Exception {
        for (JsonElement e : JsonParser.parseString(SyncRoundTripTest.backendStream(kind, workspace)).getAsJsonObject().getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (!uuid.equals(it.get("item_uuid").getAsString())) continue;
            JsonObject item = it.getAsJsonObject("item");
            item.addProperty(field, value);
            item.addProperty("updated_at", item.get("updated_at").getAsLong() + 1000);
            ProformaSyncTest.serverMakes(workspace, it.get("item_type").getAsString(), item.toString());
            return;
        }
        throw new AssertionError(uuid + " not in " + SyncRoundTripTest.backendStream(kind, workspace));
    }

    /** Signed in as the backend knows the user, so the workspace lists him as its member (as TagSyncTest). */
    private static App signIn(String kind) throws Exception {
        App app = SignedInApp.signIn(kind);
        app.deps.getUserSettings().setLogin(new AuthResult("access-token", "ann@example.com", kind,
                new UserProfile("u1", "ann@example.com", "Ann", "Ann Lee", "ann", null, null), null));
        return app;
    }
}
