package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.file.feature.list.FileListActivity;
import android.net.Uri;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ClientChangesSyncUseCase;
import unnamed.FileListArgs;
import unnamed.FileUploader2;
import unnamed.FilesListFragment;
import unnamed.MediaItem;
import unnamed.MediaSource;
import unnamed.SyncAction;
import unnamed.SyncStatus;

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
        long now = System.currentTimeMillis();
        FilesUpgradeTest.storeDorasOffer(app, workspace, "file-1", SyncStatus.Companion.create(now, now, SyncAction.UPDATE.getCode(), true));
        File picked = new File(app.getCacheDir(), "share/quote.pdf");
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), "%PDF-1.4 quote".getBytes());
        Robolectric.buildContentProvider(FileProvider.class).create();
        Uri uri = FileProvider.getUriForFile(app, "com.tormetia.leader.fileprovider", picked);

        FragmentActivity list = Robolectric.buildActivity(FileListActivity.class,
                FileListActivity.Companion.createIntent(app, new FileListArgs("contact-1", null))).setup().get();
        FilesListFragment screen = null;
        for (int i = 0; i < 300 && screen == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment f : list.getSupportFragmentManager().getFragments()) if (f instanceof FilesListFragment) screen = (FilesListFragment) f;
        }
        ((FileUploader2) screen.getViewModel()).uploadFiles(List.of(new MediaItem(uri, MediaSource.STORAGE)), "contact-1");
        for (int i = 0; i < 300 && !SignedInApp.texts(list).contains("quote.pdf"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(list).toString(), SignedInApp.texts(list).contains("quote.pdf"));

        ClientChangesSyncUseCase changes = SignedInApp.provided(app, "clientChangesSyncUseCaseProvider");
        changes.activate(workspace, null).subscribeOn(Schedulers.io()).blockingAwait(); // a sync cut off after its changes step
        idle();
        assertTrue(FilesUpgradeTest.backendFiles(workspace), FilesUpgradeTest.backendFiles(workspace).contains("quote.pdf"));
        assertTrue("after the changes step: " + SignedInApp.texts(list), SignedInApp.texts(list).contains("quote.pdf"));
        unnamed.FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");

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
