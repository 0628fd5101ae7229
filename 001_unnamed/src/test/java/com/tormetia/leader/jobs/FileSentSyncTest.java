package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import androidx.fragment.app.FragmentActivity;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ClientChangesSyncUseCase;

/**
 * Jobs 16/18: a document picked for a contact and sent by a sync that ends after its changes step (the stream does not
 * bring it back) stays in the contact's file list, and the next sync leaves it on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSentSyncTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aSentFileStaysAfterTheNextSync() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        FragmentActivity list = FileUploadTest.pickQuoteForDora(app, workspace);

        ClientChangesSyncUseCase changes = SignedInApp.provided(app, "clientChangesSyncUseCaseProvider");
        changes.activate(workspace, null).subscribeOn(Schedulers.io()).blockingAwait(); // a sync cut off after its changes step
        idle();
        assertTrue(FilesUpgradeTest.backendFiles(workspace), FilesUpgradeTest.backendFiles(workspace).contains("quote.pdf"));
        assertTrue("after the changes step: " + SignedInApp.texts(list), SignedInApp.texts(list).contains("quote.pdf"));

        SyncRoundTripTest.runGlobalSync(app, workspace); // the next sync sends nothing for the sent file
        idle();
        assertTrue(FilesUpgradeTest.backendFiles(workspace), FilesUpgradeTest.backendFiles(workspace).contains("quote.pdf"));
        assertTrue("after the next sync: " + SignedInApp.texts(list), SignedInApp.texts(list).contains("quote.pdf"));
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
