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
import unnamed.AuthResult;
import unnamed.CollabTag;
import unnamed.Contact;
import unnamed.ContactActionSource;
import unnamed.ContactRepository4;
import unnamed.ContactTagsManager;
import unnamed.SelectableTag;
import unnamed.Tag;
import unnamed.TagInfo;
import unnamed.UserProfile;

/**
 * Jobs 8/18: a contact tagged on the device (the contact's tag editor: ContactTagsManager) goes up in the global sync with
 * the tags' order; a fresh install of the account gets the tags in that order and the contact's link to his tag.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TagSyncTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    private static final String BOB = "bob-tagged";

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void a_aContactTaggedOnTheDeviceGoesUp() throws Exception {
        App app = signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        Contact bob = SyncRoundTripTest.contact(BOB, "Bob Stone", "+14155550123", workspace);
        ContactRepository4 contacts = SignedInApp.provided(app, "contactManagerProvider");
        contacts.saveContact(bob, true).subscribeOn(Schedulers.io()).blockingAwait();
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        tags.createTag(new SelectableTag("", "Lead", "#2196f3", false)).subscribeOn(Schedulers.io()).blockingGet();
        Tag vip = tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        // What the contact's tag editor does with the picked tag (EditTagListViewModel)
        tags.exportContactsWithTag(BOB, vip, null, ContactActionSource.ActionFrom.ContactDetails).subscribeOn(Schedulers.io()).blockingAwait();
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        String links = SyncRoundTripTest.backendStream("tag-links", workspace);
        assertTrue(result + " " + links, links.contains(BOB) && links.contains(vip.getUuid()));
    }

    @Test
    public void b_aFreshInstallGetsTheContactsTagAndTheOrder() throws Exception {
        App app = signIn("existing");
        String workspace = SyncRoundTripTest.start(app);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        List<String> titles = tags.getTags(workspace).subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabTag::getTitle).toList();
        assertEquals(result + " " + SyncRoundTripTest.backendStream("tags", workspace), List.of("VIP", "Lead"), titles);
        List<String> bobs = tags.getCallerTags(BOB).subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabTag::getTitle).toList();
        assertEquals(SyncRoundTripTest.backendStream("tag-links", workspace), List.of("VIP"), bobs);

        // The count the Tags list shows by the tag (TagListViewModel: the tag's contacts assigned to the user)
        List<TagInfo<CollabTag>> counted = tags.getContactsByEmails(workspace, List.of("ann@example.com")).subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(1, counted.stream().filter(t -> t.getTag().getTitle().equals("VIP")).findFirst().orElseThrow().getCount());
    }

    /** Signed in as the backend knows the user (its token names the account's email), so the workspace lists him as its member. */
    private static App signIn(String kind) throws Exception {
        App app = SignedInApp.signIn(kind);
        app.deps.getUserSettings().setLogin(new AuthResult("access-token", "ann@example.com", kind,
                new UserProfile("u1", "ann@example.com", "Ann", "Ann Lee", "ann", null, null), null));
        return app;
    }
}
