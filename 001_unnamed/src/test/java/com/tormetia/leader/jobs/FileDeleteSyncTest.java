package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.Attachment;
import unnamed.FileRepositoryImpl;
import unnamed.FilesListFragment;
import unnamed.SharedFilesViewModel;

/**
 * Jobs 16/18: a sent file the user deletes on the contact's file screen is deleted on the backend by the next sync
 * and then leaves the device's store (it is not marked for delete again, to be sent on every later sync).
 */
@RunWith(RobolectricTestRunner.class)
public class FileDeleteSyncTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aDeletedFileLeavesTheStoreAfterItsSync() throws Exception {
        ShadowLog.stream = System.out;
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        FragmentActivity list = FileUploadTest.pickQuoteForDora(app, workspace);
        SyncRoundTripTest.runGlobalSync(app, workspace);
        assertTrue(FilesUpgradeTest.backendFiles(workspace), FilesUpgradeTest.backendFiles(workspace).contains("quote.pdf"));

        Attachment quote = null;
        for (int i = 0; i < 300 && quote == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof FilesListFragment)) continue;
                for (Object item : ((FilesListFragment) f).adapter.items)
                    if (item instanceof Attachment && "quote.pdf".equals(((Attachment) item).getTitle())) quote = (Attachment) item;
                if (quote != null) ((SharedFilesViewModel) ((FilesListFragment) f).getViewModel()).deleteFileOnRequest(quote, false);
            }
        }
        assertNotNull("no quote.pdf row", quote);
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        SyncRoundTripTest.runGlobalSync(app, workspace);
        assertFalse(FilesUpgradeTest.backendFiles(workspace), FilesUpgradeTest.backendFiles(workspace).contains("quote.pdf"));
        List<?> left = files.getFilesByUuids(List.of(quote.getUuid())).subscribeOn(Schedulers.io()).blockingGet();
        assertTrue("still stored after its delete was sent: " + left, left.isEmpty());
    }
}
