package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.file.feature.viewer.text.TextViewerActivity;
import android.webkit.WebView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.io.File;
import java.io.FileWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 16: a downloaded text file opens in the app's text viewer (the intent FileNavigator.openText
 * builds), which shows the file's lines under the file's name.
 */
@RunWith(RobolectricTestRunner.class)
public class FileViewerTest {

    @Test
    public void textFileOpensInTheTextViewer() throws Exception {
        App app = SignedInApp.signIn("new");
        File file = new File(app.getFilesDir(), "offer.txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write("Offer for Ann\r\nTotal: 120 EUR");
        }

        TextViewerActivity viewer = Robolectric.buildActivity(TextViewerActivity.class,
                TextViewerActivity.Companion.createIntent(app, file.getAbsolutePath(), "offer.txt", "text/plain")).setup().get();
        shadowOf(getMainLooper()).idle();

        assertFalse(viewer.isFinishing());
        assertEquals("offer.txt", viewer.getSupportActionBar().getTitle().toString());
        WebView web = viewer.findViewById(R.id.web_view);
        assertEquals("Offer for Ann\nTotal: 120 EUR\n", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
