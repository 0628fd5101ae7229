package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.file.feature.viewer.text.TextViewerActivity;
import ai.sync.calls.main.MainActivity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import android.widget.TextView;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.io.FileWriter;
import java.util.UUID;
import unnamed.Contact;
import unnamed.FileEntity2;
import unnamed.FileRepositoryImpl;
import unnamed.FileUploadStatusDao;
import unnamed.SyncStatus;
import unnamed.UploadStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: Bob's contact page (his call from the phone's log, CallsJobTest's start): the Activity tab's files card is built
 * and its view model delivers his files: none yet, so it offers "Add a file" and hides the list's add button and "See all";
 * a file of his shows as a row that opens the file.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactCardsTest {

    @Test
    public void bobsFilesCardOffersToAddAFile() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        ContactDetailsActivity details = (ContactDetailsActivity) SignedInApp.openStarted(main);
        View files = null;
        for (int i = 0; i < 300 && (files == null || files.findViewById(R.id.add_file_button).getVisibility() == View.VISIBLE); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            files = card(details, R.id.fragment_files_holder);
        }
        assertTrue(SignedInApp.texts(details).toString(), files != null && files.findViewById(R.id.empty_add_file_button).isShown());
        assertTrue(files.findViewById(R.id.add_file_button).getVisibility() != View.VISIBLE);
        assertTrue(files.findViewById(R.id.seeAllButton).getVisibility() != View.VISIBLE);
    }

    /** Robert Stone is linked to Bob as his anchor (ContactLookup3): Bob's page shows the similar contacts card with Robert. */
    @Test
    public void bobsSimilarContactsCardListsRobert() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        ai.sync.calls.App app = (ai.sync.calls.App) main.getApplication();
        unnamed.ContactsRepository local = SignedInApp.provided(app, "localContactRepositoryProvider");
        Contact bob = local.getContactsByWorkspace(null).subscribeOn(Schedulers.io()).blockingGet().stream().filter(c -> c.getName().equals("Bob Stone")).findFirst().get();
        String robert = UUID.randomUUID().toString();
        CallsJobTest.contacts(app).saveContactToWorkspace(SyncRoundTripTest.contact(robert, "Robert Stone", "15559876543", null), false, null)
                .andThen(local.linkContactToAnchor(robert, null, bob.getUuid())).subscribeOn(Schedulers.io()).blockingAwait();
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        ContactDetailsActivity details = (ContactDetailsActivity) SignedInApp.openStarted(main);
        View similar = null;
        for (int i = 0; i < 300 && (similar == null || !SignedInApp.texts(details).toString().contains("Robert Stone")); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            similar = card(details, R.id.fragment_similar_contacts_holder);
        }
        assertTrue(SignedInApp.texts(details).toString(), similar != null);
        androidx.recyclerview.widget.RecyclerView rows = similar.findViewById(R.id.recyclerView);
        StringBuilder names = new StringBuilder(); // the card lists the contact's group: Bob himself, then Robert
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.append(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText()).append('|');
        }
        assertTrue(names.toString(), names.toString().contains("Robert Stone|"));
    }

    /** A file stored for Bob shows as a row in his page's files card, and a tap on the row opens the file in its viewer. */
    @Test
    public void bobsFilesCardListsHisFileAndOpensIt() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        ai.sync.calls.App app = (ai.sync.calls.App) main.getApplication();
        unnamed.ContactsRepository local = SignedInApp.provided(app, "localContactRepositoryProvider");
        Contact bob = local.getContactsByWorkspace(null).subscribeOn(Schedulers.io()).blockingGet().stream().filter(c -> c.getName().equals("Bob Stone")).findFirst().get();
        File text = new File(app.getFilesDir(), "offer.txt");
        try (FileWriter out = new FileWriter(text)) {
            out.write("Offer for Bob");
        }
        long now = System.currentTimeMillis();
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        files.updateFile(new FileEntity2("file-1", bob.getUuid(), "contact", Uri.fromFile(text).toString(), null, "offer.txt",
                "text/plain", text.length(), "personal", now, now, "ann@example.com", "ann@example.com",
                SyncStatus.Companion.create(now), null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();
        FileUploadStatusDao statuses = SignedInApp.provided(app, "provideFileUploadStatusDaoProvider");
        statuses.updateUploadStatus("file-1", UploadStatus.COMPLETED.getCode()).subscribeOn(Schedulers.io()).blockingAwait(); // its upload done

        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        ContactDetailsActivity details = (ContactDetailsActivity) SignedInApp.openStarted(main);
        View row = null;
        for (int i = 0; i < 300 && row == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            View filesCard = card(details, R.id.fragment_files_holder);
            row = filesCard == null ? null : AfterCallTagsTest.clickable(filesCard, "offer.txt");
        }
        assertTrue(SignedInApp.texts(details).toString(), row != null);
        row.performClick();
        Intent opened = null;
        for (int i = 0; i < 300 && opened == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            opened = shadowOf(details).getNextStartedActivity();
        }
        assertTrue("tapping offer.txt opened nothing", opened != null);
        assertEquals(TextViewerActivity.class.getName(), opened.getComponent().getClassName());
    }

    static View card(ContactDetailsActivity details, int holder) {
        Fragment card = cardFragment(details, holder);
        return card == null ? null : card.getView();
    }

    /** A card's fragment: the Activity page's child. */
    static Fragment cardFragment(ContactDetailsActivity details, int holder) {
        Fragment page = details.getContactDetailsFragment().getActivityChildFragment();
        return page == null ? null : page.getChildFragmentManager().findFragmentById(holder);
    }
}
