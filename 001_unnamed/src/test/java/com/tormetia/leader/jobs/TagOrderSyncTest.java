package com.tormetia.leader.jobs;

import static org.junit.Assert.assertEquals;

import ai.sync.calls.App;
import androidx.work.ListenableWorker;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import unnamed.CollabTag;
import unnamed.ContactTagsManager;
import unnamed.SelectableTag;

/** Jobs 8/18: tags dragged into a new order in the tag list keep it, go up in the sync and come to a fresh install in that order. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TagOrderSyncTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** Two tags made and synced (the newer first), then the list's rows in their new order saved as its Done does (TagListViewModel.onItemsUpdated). */
    @Test
    public void a_tagsReorderedInTheTagListGoUp() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        tags.createTag(new SelectableTag("", "Lead", "#2196f3", false)).subscribeOn(Schedulers.io()).blockingGet();
        tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        SyncRoundTripTest.runGlobalSync(app, workspace);
        List<CollabTag> shown = tags.getTags(workspace).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(List.of("VIP", "Lead"), shown.stream().map(CollabTag::getTitle).toList());
        tags.saveTags(List.of(shown.get(1), shown.get(0))).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(List.of("Lead", "VIP"), titles(tags, workspace));
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(result + "", List.of("Lead", "VIP"), titles(tags, workspace));
    }

    @Test
    public void b_aFreshInstallShowsTheTagsInThatOrder() throws Exception {
        App app = SignedInApp.signIn("existing");
        String workspace = SyncRoundTripTest.start(app);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        assertEquals(result + " " + SyncRoundTripTest.backendStream("tags", workspace), List.of("Lead", "VIP"), titles(tags, workspace));
    }

    private static List<String> titles(ContactTagsManager tags, String workspace) {
        return tags.getTags(workspace).subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabTag::getTitle).toList();
    }
}
