package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.calls.info.log.full.CallLogActivity;
import ai.sync.calls.main.MainActivity;
import com.tormetia.leader.SignedInApp;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.tormetia.leader.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: the contact's full call log. Bob's call from the phone's log (CallsJobTest) opens his contact page; the call
 * log it opens for him (ContactActionRouter2.openCallLog's intent) lists the call. With six calls, his contact page's
 * Activity tab shows its call-log card, whose "See all" opens that log.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

    @Test
    public void bobsCallLogListsHisCall() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        ContactDetailsActivity details = (ContactDetailsActivity) SignedInApp.openStarted(main);

        CallLogActivity log = Robolectric.buildActivity(CallLogActivity.class,
                CallLogActivity.Companion.createIntent(details, details.args.getContactUuid())).setup().get();
        for (int i = 0; i < 300 && !SignedInApp.texts(log).contains("Incoming call"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(log).toString(), SignedInApp.texts(log).contains("Incoming call"));
        assertTrue(SignedInApp.texts(log).toString(), SignedInApp.texts(log).contains("1 min 5 sec"));
    }

    @Test
    public void seeAllOnBobsContactPageOpensHisCallLog() throws Exception {
        CallsJobTest.PhoneCallLog.calls = 6; // the card's "See all" shows past five calls
        try {
            MainActivity main = CallsJobTest.startWithCallFromBob();
            CallsJobTest.cardOf(main, "Bob Stone").performClick();
            shadowOf(getMainLooper()).idle();
            ContactDetailsActivity details = (ContactDetailsActivity) SignedInApp.openStarted(main);
            View seeAll = null;
            for (int i = 0; i < 300 && (seeAll == null || !seeAll.isShown()); i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
                Fragment card = ContactCardsTest.cardFragment(details, R.id.fragment_log_holder);
                seeAll = card == null || card.getView() == null ? null : card.getView().findViewById(R.id.seeAllButton);
            }
            assertTrue(SignedInApp.texts(details).toString(), seeAll != null && seeAll.isShown());
            assertTrue(SignedInApp.texts(details).toString(), SignedInApp.texts(details).contains("Incoming call"));

            seeAll.performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(CallLogActivity.class.getName(), shadowOf(details).peekNextStartedActivity().getComponent().getClassName());
        } finally {
            CallsJobTest.PhoneCallLog.calls = 1;
        }
    }
}
