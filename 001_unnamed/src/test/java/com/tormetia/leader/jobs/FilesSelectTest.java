package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.file.feature.list.FileListActivity;
import android.app.Activity;
import android.view.View;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.FileEntity2;
import unnamed.FileListArgs;
import unnamed.FileRepositoryImpl;
import unnamed.FileUploadStatusDao;
import unnamed.SyncStatus;
import unnamed.UploadStatus;

/**
 * Job 16: the files screen's Multiple selection menu item puts the file rows (ContactFileAdapter) in selection mode: a row
 * shows its selection box in place of its menu button.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesSelectTest {

    @Test
    public void selectMenuItemShowsTheRowsSelectionBox() throws Exception {
        App app = SignedInApp.signIn("new");
        long now = System.currentTimeMillis();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("contact-1", "Dora Field", "15550001111", null));
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        files.updateFile(new FileEntity2("file-1", "contact-1", "contact", "https://files.example.com/offer.pdf", null,
                "offer.pdf", "application/pdf", 2048L, "personal", now, now, "ann@example.com", "ann@example.com",
                SyncStatus.Companion.create(now), null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();
        FileUploadStatusDao statuses = SignedInApp.provided(app, "provideFileUploadStatusDaoProvider");
        statuses.updateUploadStatus("file-1", UploadStatus.COMPLETED.getCode()).subscribeOn(Schedulers.io()).blockingAwait();

        Activity list = Robolectric.buildActivity(FileListActivity.class,
                FileListActivity.Companion.createIntent(app, new FileListArgs("contact-1", null))).setup().get();
        idle();
        View row = AfterCallTagsTest.clickable(list.getWindow().getDecorView(), "offer.pdf");
        assertFalse("selection box before the menu", row.findViewById(R.id.selected_checkbox_view).isShown());

        assertTrue(shadowOf(list).clickMenuItem(R.id.action_multiple_selection));
        idle();
        row = AfterCallTagsTest.clickable(list.getWindow().getDecorView(), "offer.pdf");
        assertTrue("the row shows no selection box", row.findViewById(R.id.selected_checkbox_view).isShown());
        assertFalse("the row still shows its menu button", row.findViewById(R.id.more).isShown());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
