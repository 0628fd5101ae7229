package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.file.feature.viewer.image.ImageViewerActivity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 16: a downloaded image opens in the app's image viewer (the intent FileNavigator builds for a previewed image), which
 * shows the picture under the file's name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the decoded picture's pixels
public class ImageViewerTest {

    @Test
    public void downloadedImageOpensInTheImageViewer() throws Exception {
        App app = SignedInApp.signIn("new");
        File png = new File(app.getFilesDir(), "downloads/file-2/photo.png");
        png.getParentFile().mkdirs();
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xffff0000);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, ImageViewerActivity.Companion
                .createIntent(app, "file-2", Uri.fromFile(png).toString(), "photo.png", "image/png")).setup().get();
        Bitmap shown = null;
        for (int i = 0; i < 300 && shown == null; i++) { // Glide decodes off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            Drawable d = ((ImageView) viewer.findViewById(R.id.img)).getDrawable();
            if (d instanceof BitmapDrawable) shown = ((BitmapDrawable) d).getBitmap();
        }
        assertEquals("photo.png", viewer.getSupportActionBar().getTitle().toString());
        assertTrue("no picture shown", shown != null);
        assertEquals(0xffff0000, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
