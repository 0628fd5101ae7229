package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.file.feature.list.FileListActivity;
import ai.sync.calls.file.feature.viewer.docx.DocxViewerActivity;
import ai.sync.calls.file.feature.viewer.text.TextViewerActivity;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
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
 * Job 16: a downloaded text file opens in the app's text viewer (the intent FileNavigator.openText
 * builds), which shows the file's lines under the file's name; a contact's .docx file, tapped in the contact's files list,
 * opens the docx viewer, which loads the app's docx page with the document's local copy.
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

    @Test
    public void docxFileRowOpensTheDocxPage() throws Exception {
        App app = SuggestedFilesTest.doraInWorkspace();
        File docx = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "files/media/file-1"); // where a picked file is copied
        docx.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write("<w:document><w:body><w:p><w:r><w:t>Offer for Ann</w:t></w:r></w:p></w:body></w:document>".getBytes(UTF_8));
        }
        long now = System.currentTimeMillis();
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        files.updateFile(new FileEntity2("file-1", "contact-1", "contact", Uri.fromFile(docx).toString(), null, "offer.docx",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", docx.length(), "ws-1", now, now,
                "ann@example.com", "ann@example.com", SyncStatus.Companion.create(now), null, null, null, null))
                .subscribeOn(Schedulers.io()).blockingAwait();
        FileUploadStatusDao statuses = SignedInApp.provided(app, "provideFileUploadStatusDaoProvider");
        statuses.updateUploadStatus("file-1", UploadStatus.COMPLETED.getCode()).subscribeOn(Schedulers.io()).blockingAwait(); // its upload done (an uploading file's tap asks to delete it)

        Activity list = Robolectric.buildActivity(FileListActivity.class,
                FileListActivity.Companion.createIntent(app, new FileListArgs("contact-1", null))).setup().get();
        View row = null;
        for (int i = 0; i < 300 && row == null; i++) { // the files come from Room off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            row = AfterCallTagsTest.clickable(list.getWindow().getDecorView(), "offer.docx");
        }
        assertNotNull("no row for offer.docx", row);
        row.performClick();
        Intent opened = null;
        for (int i = 0; i < 300 && opened == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            opened = shadowOf(list).getNextStartedActivity();
        }
        assertNotNull("tapping offer.docx opened nothing", opened);
        assertEquals(DocxViewerActivity.class.getName(), opened.getComponent().getClassName());

        DocxViewerActivity viewer = Robolectric.buildActivity(DocxViewerActivity.class, opened).setup().get();
        WebView web = viewer.findViewById(R.id.web_view);
        for (int i = 0; i < 300 && shadowOf(web).getLastLoadedUrl() == null; i++) { // the copy is made off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("offer.docx", viewer.getSupportActionBar().getTitle().toString());
        assertEquals("file:///android_asset/docx/index.html", page.buildUpon().clearQuery().build().toString());
        // the page the viewer loads ships in the app's assets (the build puts them on the class path as assets/)
        assertTrue(new String(FileViewerTest.class.getResourceAsStream("/assets/docx/index.html").readAllBytes(), UTF_8)
                .contains("word/document.xml"));
        assertArrayEquals(Files.readAllBytes(docx.toPath()), // the page is handed the document's local copy
                Files.readAllBytes(new File(Uri.parse(page.getQueryParameter("file")).getPath()).toPath()));
    }
}
