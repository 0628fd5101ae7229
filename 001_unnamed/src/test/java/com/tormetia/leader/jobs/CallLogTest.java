package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.calls.info.log.full.CallLogActivity;
import ai.sync.calls.main.MainActivity;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: the contact's full call log. Bob's call from the phone's log (CallsJobTest) opens his contact page; the call
 * log it opens for him (ContactActionRouter2.openCallLog's intent) lists the call.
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
}
