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
import org.robolectric.shadows.ShadowLog;
import unnamed.Contact;
import unnamed.FileEntity2;
import unnamed.FileListArgs;
import unnamed.FileRepositoryImpl;
import unnamed.FileUploader2;
import unnamed.FilesListFragment;
import unnamed.Geospace;
import unnamed.MediaItem;
import unnamed.MediaSource;
import unnamed.SyncAction;
import unnamed.SyncStatus;

/**
 * Job 16 (upload): a document picked for a contact (the content URI a picker hands back) goes to the contact's file screen's
 * uploader (FileUploadPresenter -> FileUseCase.uploadFiles), shows in the contact's file list and reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aPickedDocumentIsUploadedForTheContact() throws Exception {
        ShadowLog.stream = System.out;
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        long now = System.currentTimeMillis();
        CallsJobTest.contacts(app).saveContactToWorkspace(new Contact("contact-1", "Dora Field", "", "", "", "", "", "", false,
                false, 0, false, false, false, false, "", new Geospace(null, null), false, null, false,
                List.of("15550001111"), List.of(), List.of(), List.of(), List.of(), List.of(), List.of(), List.of(),
                List.of(), List.of(), workspace, null, null, now, now, now, SyncStatus.Companion.create(now), null), false, workspace)
                .subscribeOn(Schedulers.io()).blockingAwait();
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider"); // offer.pdf: a file from the server, stored as the sync stores one (FileRecord: update, synced)
        files.updateFile(new FileEntity2("file-1", "contact-1", "contact", "https://files.example.com/offer.pdf", null,
                "offer.pdf", "application/pdf", 2048L, workspace, now, now, "ann@example.com", "ann@example.com",
                SyncStatus.Companion.create(now, now, SyncAction.UPDATE.getCode(), true), null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();
        File picked = new File(app.getCacheDir(), "share/quote.pdf"); // served by the app's FileProvider, as a picker's URI
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), "%PDF-1.4 quote".getBytes());
        Robolectric.buildContentProvider(FileProvider.class).create(); // the manifest's provider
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

        String stored = FilesUpgradeTest.backendFiles(workspace);
        for (int i = 0; i < 100 && !stored.contains("quote.pdf"); i++) { // the upload's sync
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
            stored = FilesUpgradeTest.backendFiles(workspace);
        }
        if (!stored.contains("quote.pdf")) {
            SyncRoundTripTest.runGlobalSync(app, workspace);
            stored = FilesUpgradeTest.backendFiles(workspace);
        }
        assertTrue(stored, stored.contains("quote.pdf"));
    }
}
