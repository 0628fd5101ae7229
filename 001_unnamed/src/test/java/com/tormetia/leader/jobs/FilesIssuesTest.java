package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.file.feature.issues.FilesIssuesActivity;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.FileEntity2;
import unnamed.FileRepositoryImpl;
import unnamed.FileUploadStatusDao;
import unnamed.SyncStatus;
import unnamed.UploadStatus;

/**
 * Job 16: a contact's file whose upload failed shows in the upload issues screen (the screen the failed-upload
 * snackbar's "View issues" opens, FilesUploadNotifier); tapping it offers Try again, which queues the upload again
 * (its stored status goes to uploading), and Delete, which removes it, so the emptied screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesIssuesTest {

    @Test
    public void failedUploadShowsAndIsRetriedThenDeleted() throws Exception {
        App app = SuggestedFilesTest.doraInWorkspace();
        long now = System.currentTimeMillis();
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        files.updateFile(new FileEntity2("file-1", "contact-1", "contact", "/sdcard/Download/offer.pdf", null,
                "offer.pdf", "application/pdf", 2048L, "ws-1", now, now, "ann@example.com", "ann@example.com",
                SyncStatus.Companion.create(now), null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();
        FileUploadStatusDao statuses = SignedInApp.provided(app, "provideFileUploadStatusDaoProvider");
        // updateFile stores a new file as uploading (FileUploadStatusMapper); its upload failed (stored as the uploader stores a status)
        statuses.updateUploadStatus("file-1", UploadStatus.FAILED.getCode()).subscribeOn(Schedulers.io()).blockingAwait();

        Activity issues = Robolectric.buildActivity(FilesIssuesActivity.class,
                FilesIssuesActivity.Companion.createIntent(app)).setup().get();
        List<String> texts = SignedInApp.texts(issues);
        for (int i = 0; i < 300 && !texts.contains("offer.pdf"); i++) { // the files come from Room off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            texts = SignedInApp.texts(issues);
        }
        assertTrue(texts.toString(), texts.contains("offer.pdf") && texts.contains("Dora Field"));

        tapRowAndChoose(issues, R.id.try_again_button);
        int status = -1;
        for (int i = 0; i < 300 && status != UploadStatus.UPLOADING.getCode(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            status = statuses.observeFileUploadStatuses(List.of("file-1")).subscribeOn(Schedulers.io()).blockingFirst().get(0).getStatus();
        }
        assertEquals(UploadStatus.UPLOADING.getCode(), status);
        // the retried upload fails again (stored as a failed upload is)
        statuses.updateUploadStatus("file-1", UploadStatus.FAILED.getCode()).subscribeOn(Schedulers.io()).blockingAwait();

        tapRowAndChoose(issues, R.id.deleteButton);
        for (int i = 0; i < 300 && !issues.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the emptied issues screen stays open", issues.isFinishing());
    }

    private static void tapRowAndChoose(Activity issues, int button) throws InterruptedException {
        View row = null;
        for (int i = 0; i < 300 && (row == null || row.findViewById(R.id.upload_failed_mark_view).getVisibility() != View.VISIBLE); i++) {
            shadowOf(getMainLooper()).idle(); // the row shows the failed mark once the stored status reaches it
            Thread.sleep(50);
            row = AfterCallTagsTest.clickable(issues.getWindow().getDecorView(), "offer.pdf");
        }
        assertNotNull("no row for offer.pdf", row);
        assertEquals("the row shows no failed mark", View.VISIBLE, row.findViewById(R.id.upload_failed_mark_view).getVisibility());
        row.performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("tapping the failed file shows no dialog", dialog != null && dialog.isShowing());
        dialog.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
