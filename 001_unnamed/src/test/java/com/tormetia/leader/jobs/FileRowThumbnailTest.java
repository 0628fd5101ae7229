package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.file.feature.suggestion.SuggestedFilesActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.Contact;
import unnamed.FileEntity2;
import unnamed.FileRepositoryImpl;
import unnamed.Geospace;
import unnamed.SyncStatus;

/**
 * Job 16: a downloaded photo that has no server thumbnail shows itself (its local file) as its row's thumbnail in the
 * suggested files (FileThumbnailTest's start; SuggestionFileListItemView -> MediaPreviewDispatcher -> ThumbnailImageLoader).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the decoded photo's pixels
public class FileRowThumbnailTest {

    @Test
    public void downloadedPhotoWithoutServerThumbnailShowsItself() throws Exception {
        App app = SuggestedFilesTest.doraInWorkspace(); // as SuggestedFilesTest: the workspace's contact
        long now = System.currentTimeMillis();
        File png = new File(app.getFilesDir(), "downloads/file-1/photo.png"); // where the app's downloader keeps file-1
        png.getParentFile().mkdirs();
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xffff0000);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        files.updateFile(new FileEntity2("file-1", "contact-1", "contact", "https://files.example.com/photo.png", null,
                "photo.png", "image/png", png.length(), "ws-1", now, now, "ann@example.com", "ann@example.com",
                SyncStatus.Companion.create(now), null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();

        Activity list = Robolectric.buildActivity(SuggestedFilesActivity.class, SuggestedFilesActivity.Companion.createIntent(app)).setup().get();
        Bitmap shown = FileThumbnailTest.shownThumbnail(list);
        assertTrue(SignedInApp.texts(list).toString(), shown != null);
        assertEquals(0xffff0000, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
