package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.main.MainActivity;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import android.widget.TextView;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.UUID;
import unnamed.Contact;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: Bob's contact page (his call from the phone's log, CallsJobTest's start): the Activity tab's files card is built
 * and its view model delivers his files: none yet, so it offers "Add a file" and hides the list's add button and "See all".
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

    static View card(ContactDetailsActivity details, int holder) {
        Fragment card = details.getContactDetailsFragment().getChildFragmentManager().findFragmentById(holder);
        return card == null ? null : card.getView();
    }
}
