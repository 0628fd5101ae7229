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
        App app = SignedInApp.signIn("new");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        SuggestedNotesTest.storeWorkspace(app, "ws-1");
        long now = System.currentTimeMillis();
        CallsJobTest.contacts(app).saveContactToWorkspace(new Contact("contact-1", "Dora Field", "", "", "", "", "", "", false,
                false, 0, false, false, false, false, "", new Geospace(null, null), false, null, false,
                List.of("15550001111"), List.of(), List.of(), List.of(), List.of(), List.of(), List.of(), List.of(),
                List.of(), List.of(), "ws-1", null, null, now, now, now, SyncStatus.Companion.create(now), null), false, "ws-1")
                .subscribeOn(Schedulers.io()).blockingAwait();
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
        Bitmap shown = null;
        for (int i = 0; i < 300 && shown == null; i++) { // Room, then Glide's decode off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            ImageView image = list.findViewById(R.id.file_image);
            Drawable d = image == null ? null : image.getDrawable();
            if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
            if (d instanceof BitmapDrawable) shown = ((BitmapDrawable) d).getBitmap();
        }
        assertTrue(SignedInApp.texts(list).toString(), shown != null);
        assertEquals(0xffff0000, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
