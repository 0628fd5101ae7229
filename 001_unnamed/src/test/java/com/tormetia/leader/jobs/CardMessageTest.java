package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.businesscard.feature.cardmessage.CardMessageActivity;
import ai.sync.calls.businesscard.feature.contactmessagelist.MessageListActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.view.View;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.BusinessCardMessage;
import unnamed.CallMessageRepository;
import unnamed.Contact;

/** Job 14 (card messages): a message left on the user's card page shows in the notification history and opens on its own page. */
@RunWith(RobolectricTestRunner.class)
public class CardMessageTest {

    private static final String TEXT = "Call me back about the quote";

    @Test
    public void notificationHistoryOpensACardMessage() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Continue on the congratulations screen
        shadowOf(getMainLooper()).idle();
        ShareBusinessCardTest.storeBobAndCard(app);
        long now = System.currentTimeMillis(); // Bob's message, as the card message push stores it
        CallMessageRepository messages = SignedInApp.provided(app, "businessCardMessageRepository2Provider");
        messages.saveMessage(new BusinessCardMessage("m-1", null, "ws-1", TEXT, "14155550123", "c-1", "ws-1", now, false, false, now, now))
                .subscribeOn(Schedulers.io()).blockingAwait();

        main.findViewById(R.id.notifications_indicator).performClick(); // the toolbar bell
        shadowOf(getMainLooper()).idle();
        Activity history = SignedInApp.openStarted(main);
        View row = null;
        for (int i = 0; i < 300 && row == null; i++) {
            shadowOf(getMainLooper()).idle();
            row = SearchResultsTest.viewWithText(history.getWindow().getDecorView(), TEXT);
            if (row == null) Thread.sleep(50);
        }
        assertNotNull("no card message row: " + SignedInApp.texts(history), row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(getMainLooper()).idle();

        Activity page = SignedInApp.openStarted(history);
        assertTrue(String.valueOf(page), page instanceof CardMessageActivity);
        for (int i = 0; i < 300 && !SignedInApp.texts(page).contains(TEXT); i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(50); }
        assertTrue(SignedInApp.texts(page).toString(), SignedInApp.texts(page).contains(TEXT));
    }

    /** Job 14 (a contact's card messages): Bob's contact page shows two of his three messages; "see all" opens them all (MessageListActivity). */
    @Test
    public void contactPageSeeAllListsEveryMessage() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        App app = (App) main.getApplication();
        unnamed.ContactsRepository local = SignedInApp.provided(app, "localContactRepositoryProvider");
        Contact bob = local.getContactsByWorkspace(null).subscribeOn(Schedulers.io()).blockingGet().stream().filter(c -> c.getName().equals("Bob Stone")).findFirst().get();
        CallMessageRepository messages = SignedInApp.provided(app, "businessCardMessageRepository2Provider");
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 3; i++) {
            messages.saveMessage(new BusinessCardMessage("m-" + i, null, "ws-1", TEXT + " " + i, "14155550123", bob.getUuid(), null, now + i, false, false, now, now))
                    .subscribeOn(Schedulers.io()).blockingAwait();
        }
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        ContactDetailsActivity details = (ContactDetailsActivity) SignedInApp.openStarted(main);
        View card = null;
        for (int i = 0; i < 300 && (card == null || !card.findViewById(R.id.actionButton).isShown()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            card = ContactCardsTest.card(details, R.id.fragment_messages_holder);
        }
        assertTrue("no see all: " + SignedInApp.texts(details), card != null && card.findViewById(R.id.actionButton).isShown());
        card.findViewById(R.id.actionButton).performClick();
        shadowOf(getMainLooper()).idle();

        Activity all = SignedInApp.openStarted(details);
        assertTrue(String.valueOf(all), all instanceof MessageListActivity);
        for (int i = 0; i < 300 && !SignedInApp.texts(all).contains(TEXT + " 1"); i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(50); }
        for (int i = 1; i <= 3; i++) assertTrue(SignedInApp.texts(all).toString(), SignedInApp.texts(all).contains(TEXT + " " + i));
    }
}
