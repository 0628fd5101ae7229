package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.file.data.local.upload.FileUploadStatusDTO;
import ai.sync.calls.file.feature.issues.FilesIssuesActivity;
import ai.sync.calls.file.feature.list.FileListActivity;
import ai.sync.calls.file.feature.viewer.text.TextViewerActivity;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.artifex.mupdf.viewer.DocumentActivity;
import com.google.gson.Gson;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.CallInfoArgs;
import unnamed.CallInfoTab;
import unnamed.FileEntity2;
import unnamed.FileListArgs;
import unnamed.FileRepositoryImpl;
import unnamed.FileUploadStatusDao;
import unnamed.FileUploader2;
import unnamed.FilesListFragment;
import unnamed.MediaItem;
import unnamed.MediaSource;
import unnamed.SyncAction;
import unnamed.SubscriptionDc;
import unnamed.SyncStatus;
import unnamed.UploadStatus;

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
        FragmentActivity list = pickQuoteForDora(app, workspace);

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

    /**
     * A file the backend refuses (10,000,000 bytes: its upload cap) is stored as failed with the answer's code, shows with
     * the failed mark in the upload issues screen, and the next sync does not send it again (a 4xx refusal), even once it
     * would go through.
     */
    @Test
    public void aRefusedUploadShowsAsFailedAndIsNotSentAgain() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        long now = System.currentTimeMillis();
        FilesUpgradeTest.storeDorasOffer(app, workspace, "file-1", SyncStatus.Companion.create(now, now, SyncAction.UPDATE.getCode(), true));
        File scan = new File(app.getFilesDir(), "files/scan.pdf");
        scan.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(scan, "rw")) { f.setLength(10_000_000L); }
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider"); // a new local file of Dora's, to upload
        files.updateFile(new FileEntity2("file-scan", "contact-1", "contact", Uri.fromFile(scan).toString(), null, "scan.pdf",
                "application/pdf", scan.length(), workspace, now, now, "ann@example.com", "ann@example.com",
                SyncStatus.Companion.create(now), null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();
        FileUploadStatusDao statuses = SignedInApp.provided(app, "provideFileUploadStatusDaoProvider");

        SyncRoundTripTest.runGlobalSync(app, workspace);
        FileUploadStatusDTO stored = statuses.observeFileUploadStatuses(List.of("file-scan")).subscribeOn(Schedulers.io()).blockingFirst().get(0);
        assertEquals(UploadStatus.FAILED.getCode(), stored.getStatus());
        assertEquals(400, stored.getErrorCode());
        Activity issues = Robolectric.buildActivity(FilesIssuesActivity.class, FilesIssuesActivity.Companion.createIntent(app)).setup().get();
        View row = null;
        for (int i = 0; i < 300 && (row == null || row.findViewById(R.id.upload_failed_mark_view).getVisibility() != View.VISIBLE); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            row = AfterCallTagsTest.clickable(issues.getWindow().getDecorView(), "scan.pdf");
        }
        assertTrue("no failed scan.pdf row", row != null && row.findViewById(R.id.upload_failed_mark_view).getVisibility() == View.VISIBLE);

        try (RandomAccessFile f = new RandomAccessFile(scan, "rw")) { f.setLength(2048L); } // small enough now
        SyncRoundTripTest.runGlobalSync(app, workspace);
        assertFalse(FilesUpgradeTest.backendFiles(workspace).contains("scan.pdf"));
        stored = statuses.observeFileUploadStatuses(List.of("file-scan")).subscribeOn(Schedulers.io()).blockingFirst().get(0);
        assertEquals(UploadStatus.FAILED.getCode(), stored.getStatus());
    }

    /**
     * On Dora's page the files card's "Add a file" (the phone's files) uploads measurements.txt and site-survey.pdf; after the
     * global sync (their rows' link is the backend's), a tap on each on the card opens its viewer with its downloaded copy.
     */
    @Test
    public void filesPickedOnTheCardOpenWithTheirCopyAfterTheSync() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        BoardTest.storeWorkspace(app, workspace, new Gson().fromJson( // on a trial: without a plan "Add a file" opens the limits screen
                "{\"plan\":\"unlimited_trial\",\"expiration_date\":" + (System.currentTimeMillis() + 86_400_000L) + "}", SubscriptionDc.class));
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("contact-1", "Dora Field", "15550001111", workspace));
        Robolectric.buildContentProvider(FileProvider.class).create(); // the manifest's provider serves the picked files
        ClipData picked = null;
        for (String name : List.of("measurements.txt", "site-survey.pdf")) {
            File file = new File(app.getCacheDir(), "share/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), (name.endsWith(".pdf") ? "%PDF-1.4 survey" : "Hall 4.20 x 3.10 m").getBytes());
            Uri uri = FileProvider.getUriForFile(app, "com.tormetia.leader.fileprovider", file);
            if (picked == null) picked = ClipData.newRawUri(name, uri); else picked.addItem(new ClipData.Item(uri));
        }
        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class, new Intent(app, ContactDetailsActivity.class)
                .putExtra("call_info", new CallInfoArgs("", "contact-1", workspace, "15550001111", CallInfoTab.ACTIVITY,
                        List.of(CallInfoTab.ACTIVITY, CallInfoTab.INFO, CallInfoTab.FULL_REPORT)))).setup().get();
        View card = null;
        for (int i = 0; i < 300 && (card == null || !card.findViewById(R.id.empty_add_file_button).isShown()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            card = ContactCardsTest.card(details, R.id.fragment_files_holder);
        }
        card.findViewById(R.id.empty_add_file_button).performClick();
        shadowOf(getMainLooper()).idle();
        ((DialogFragment) ContactCardsTest.cardFragment(details, R.id.fragment_files_holder)
                .getChildFragmentManager().findFragmentByTag("attach-source")).getDialog().findViewById(R.id.storage_option).performClick();
        shadowOf(getMainLooper()).idle();
        Intent result = new Intent();
        result.setClipData(picked); // what the phone's file picker hands back
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivity(), Activity.RESULT_OK, result);
        for (int i = 0; i < 300 && !SignedInApp.texts(details).containsAll(List.of("measurements.txt", "site-survey.pdf")); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        SyncRoundTripTest.runGlobalSync(app, workspace);
        for (String name : List.of("measurements.txt", "site-survey.pdf")) {
            View row = null;
            for (int i = 0; i < 300 && row == null; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
                row = AfterCallTagsTest.clickable(ContactCardsTest.card(details, R.id.fragment_files_holder), name);
            }
            row.performClick();
            Intent viewer = BusinessCardTest.nextStarted(details);
            String copy = name.endsWith(".pdf") ? viewer.getDataString() : viewer.getStringExtra("extra-url");
            assertTrue(name + " opened with " + copy, copy.startsWith("file:")); // its downloaded copy
            assertEquals(viewer.getComponent().getClassName(), name.endsWith(".pdf") ? DocumentActivity.class.getName()
                    : TextViewerActivity.class.getName());
            assertArrayEquals(copy, Files.readAllBytes(new File(app.getCacheDir(), "share/" + name).toPath()),
                    Files.readAllBytes(new File(Uri.parse(copy).getPath()).toPath()));
        }
    }

    /** Dora's stored offer.pdf, then quote.pdf picked for her and uploaded from her file screen, shown in its list. */
    static FragmentActivity pickQuoteForDora(App app, String workspace) throws Exception {
        long now = System.currentTimeMillis(); // offer.pdf: a file from the server, stored as the sync stores one (update, synced)
        FilesUpgradeTest.storeDorasOffer(app, workspace, "file-1", SyncStatus.Companion.create(now, now, SyncAction.UPDATE.getCode(), true));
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
        return list;
    }
}
