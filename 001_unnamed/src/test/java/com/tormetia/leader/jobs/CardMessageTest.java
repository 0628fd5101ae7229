package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.businesscard.feature.cardmessage.CardMessageActivity;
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
}
