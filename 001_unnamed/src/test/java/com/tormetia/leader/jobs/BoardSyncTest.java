package com.tormetia.leader.jobs;

import static org.junit.Assert.assertTrue;

import ai.sync.calls.App;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.CollabBoardColumnInfo;
import unnamed.CollabBoardUseCase;
import unnamed.CollabTag;
import unnamed.ContactTagsManager;
import unnamed.SelectableTag;
import unnamed.Tag;

/**
 * Jobs 8/11/18: what a sync's changes step sends stays on the device: a tag (a tag board column) and a board list, each
 * made on the device and sent, then renamed and sent with its board's order.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardSyncTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aTagMadeOnTheDeviceStaysAfterItIsSent() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        Tag vip = tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        sync(app, workspace); // the new tag goes up
        assertTrue(tagTitles(tags, workspace).toString(), tagTitles(tags, workspace).contains("VIP"));
        tags.renameTag(vip, new SelectableTag(vip.getUuid(), "Key clients", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingAwait();
        sync(app, workspace); // the renamed tag and its tag board's order go up
        assertTrue(tagTitles(tags, workspace).toString(), tagTitles(tags, workspace).contains("Key clients"));
    }

    @Test
    public void aRenamedListStaysOnTheBoardAfterTheNextSync() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        CollabBoardUseCase lists = SignedInApp.provided(app, "collabBoardUseCaseProvider");
        String list = lists.addColumn("Hot leads").subscribeOn(Schedulers.io()).blockingGet().getUuid();
        sync(app, workspace); // the new list goes up
        lists.updateColumnTitle(list, "Warm leads").subscribeOn(Schedulers.io()).blockingAwait();
        sync(app, workspace); // the renamed list and the board's order go up
        assertTrue(titles(lists), titles(lists).contains("Warm leads"));
    }

    /** The app's global sync: its changes step sends, its stream step brings the backend's updates. */
    private static void sync(App app, String workspace) throws Exception {
        SyncRoundTripTest.runGlobalSync(app, workspace);
    }

    private static List<String> tagTitles(ContactTagsManager tags, String workspace) {
        return tags.getTags(workspace).subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabTag::getTitle).toList();
    }

    private static String titles(CollabBoardUseCase lists) {
        try {
            return lists.getColumns().subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabBoardColumnInfo::getTitle).toList().toString();
        } catch (RuntimeException e) {
            return e.toString();
        }
    }
}
