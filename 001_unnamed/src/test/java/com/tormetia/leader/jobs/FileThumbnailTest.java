package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.AlbumArt;
import unnamed.Contact;
import unnamed.FileEntity2;
import unnamed.FileRepositoryImpl;
import unnamed.Geospace;
import unnamed.Maybe2;
import unnamed.MetadataManager;
import unnamed.SyncStatus;

/**
 * Job 16: a contact's TIFF scan, downloaded to the device, shows its first page as its row's thumbnail in the suggested files
 * (SuggestedFilesTest's start; the downloader's status gives the row its local file; SuggestionFileListItemView ->
 * MediaPreviewDispatcher -> PreviewImageLoader -> Glide, through the app's Glide module and its TIFF loader).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the decoded page's pixels
public class FileThumbnailTest {

    @Test
    public void tiffScanShowsItsFirstPage() throws Exception {
        App app = SuggestedFilesTest.doraInWorkspace(); // as SuggestedFilesTest: the workspace's contact
        long now = System.currentTimeMillis();
        File scan = new File(app.getFilesDir(), "downloads/file-1/scan.tif"); // where the app's downloader keeps file-1
        scan.getParentFile().mkdirs();
        grayTiff(scan, 12, 6);
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        files.updateFile(new FileEntity2("file-1", "contact-1", "contact", "https://files.example.com/scan.tif", null,
                "scan.tif", "image/tiff", scan.length(), "ws-1", now, now, "ann@example.com", "ann@example.com",
                SyncStatus.Companion.create(now), null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();

        Activity list = Robolectric.buildActivity(SuggestedFilesActivity.class, SuggestedFilesActivity.Companion.createIntent(app)).setup().get();
        Bitmap shown = shownThumbnail(list);
        assertTrue(SignedInApp.texts(list).toString(), shown != null);
        assertEquals(0xff808080, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** An audio file's album art stored in the app's metadata cache comes back from it byte for byte (the audio rows' thumbnail source). */
    @Test
    public void albumArtComesBackFromTheMetadataCacheUnchanged() throws Exception {
        App app = SuggestedFilesTest.doraInWorkspace();
        MetadataManager metadata = SignedInApp.provided(app, "metadataManagerProvider");
        metadata.initCache();
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        metadata.saveMetadata("https://files.example.com/song.mp3", Maybe2.of(new AlbumArt(null, null, null, picture)))
                .subscribeOn(Schedulers.io()).blockingAwait();
        AlbumArt back = metadata.loadFromCache("https://files.example.com/song.mp3").subscribeOn(Schedulers.io()).blockingGet().get();
        assertArrayEquals(picture, back.getPicture());
    }

    /** An uncompressed 8-bit gray TIFF (one strip), every pixel 0x80. */
    static File grayTiff(File file, int width, int height) throws Exception {
        int entries = 8, ifd = 8, data = ifd + 2 + entries * 12 + 4;
        ByteBuffer b = ByteBuffer.allocate(data + width * height).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'I').put((byte) 'I').putShort((short) 42).putInt(ifd).putShort((short) entries);
        int[][] tags = {{256, width}, {257, height}, {258, 8}, {259, 1}, {262, 1}, {273, data}, {278, height}, {279, width * height}};
        for (int[] t : tags) b.putShort((short) t[0]).putShort((short) 4).putInt(1).putInt(t[1]);
        b.putInt(0);
        for (int i = 0; i < width * height; i++) b.put((byte) 0x80);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** The suggested files row's thumbnail once Room and Glide's decode off the main thread have given it, else null. */
    static Bitmap shownThumbnail(Activity list) throws InterruptedException {
        Bitmap shown = null;
        for (int i = 0; i < 300 && shown == null; i++) { // Room, then Glide's decode off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            ImageView image = list.findViewById(R.id.file_image);
            Drawable d = image == null ? null : image.getDrawable();
            if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
            if (d instanceof BitmapDrawable) shown = ((BitmapDrawable) d).getBitmap();
        }
        return shown;
    }
}
