package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.file.feature.list.FileListActivity;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import unnamed.FileEntity2;
import unnamed.FileListArgs;
import unnamed.FileRepositoryImpl;
import unnamed.FileUploadStatusDao;
import unnamed.SyncStatus;
import unnamed.UploadStatus;

/**
 * Job 16: a file the app stored for a contact (a file row refers to its contact) shows in that contact's file list (the screen
 * FileNavigator.onContactLinked opens), with its name; once uploaded, its row's more button opens the file's menu
 * (ContactFileAdapter), whose Delete asks to confirm; the screen's Multiple selection puts the rows in selection mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactFilesTest {

    @Test
    public void contactsFileListShowsTheFile() throws Exception {
        ShadowLog.stream = System.out;
        App app = SignedInApp.signIn("new");
        long now = System.currentTimeMillis();
        // a personal contact (no workspace: no backend here)
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("contact-1", "Dora Field", "15550001111", null));
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        files.updateFile(new FileEntity2("file-1", "contact-1", "contact", "https://files.example.com/offer.pdf", null,
                "offer.pdf", "application/pdf", 2048L, "personal", now, now, "ann@example.com", "ann@example.com",
                SyncStatus.Companion.create(now), null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();
        FileUploadStatusDao statuses = SignedInApp.provided(app, "provideFileUploadStatusDaoProvider");
        statuses.updateUploadStatus("file-1", UploadStatus.COMPLETED.getCode()).subscribeOn(Schedulers.io()).blockingAwait(); // its upload done
        files.updateFile(new FileEntity2("file-2", "contact-1", "contact", "https://files.example.com/price.pdf", null,
                "price.pdf", "application/pdf", 1024L, "personal", now, now, "ann@example.com", "ann@example.com",
                SyncStatus.Companion.create(now), null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();

        Activity list = Robolectric.buildActivity(FileListActivity.class,
                FileListActivity.Companion.createIntent(app, new FileListArgs("contact-1", null))).setup().get();
        for (int i = 0; i < 20; i++) { // the files come from Room off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertFalse(list.isFinishing());
        List<String> texts = SignedInApp.texts(list);
        assertTrue(texts.toString(), texts.contains("offer.pdf"));
        // The second file's row draws its name and its "date - size - type" line apart.
        View second = AfterCallTagsTest.clickable(list.getWindow().getDecorView(), "price.pdf");
        Rect name = new Rect(), line = new Rect();
        assertTrue("price.pdf's name and its date - size - type line overlap", second.findViewById(R.id.file_name).getGlobalVisibleRect(name)
                && second.findViewById(R.id.file_status_size).getGlobalVisibleRect(line) && !Rect.intersects(name, line));

        View more = AfterCallTagsTest.clickable(list.getWindow().getDecorView(), "offer.pdf").findViewById(R.id.more);
        assertTrue("the row shows no menu button", more != null && more.isShown());
        more.performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue("the menu button opens no menu", menu != null && menu.isShowing());
        menu.getContentView().findViewById(R.id.menu_delete).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("the menu's Delete asks nothing", confirm != null && confirm.isShowing());
        confirm.cancel();

        // The screen's Multiple selection menu item puts the rows in selection mode: a selection box in place of the menu button.
        assertTrue(shadowOf(list).clickMenuItem(R.id.action_multiple_selection));
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        View row = AfterCallTagsTest.clickable(list.getWindow().getDecorView(), "offer.pdf");
        assertTrue("the row shows no selection box", row.findViewById(R.id.selected_checkbox_view).isShown());
        assertFalse("the row still shows its menu button", row.findViewById(R.id.more).isShown());
    }
}
