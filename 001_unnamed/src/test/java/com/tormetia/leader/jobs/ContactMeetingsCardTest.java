package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: Bob's contact page (from his call in the feed) shows the meetings card in its "no meetings yet" state, and
 * its button opens the calendar app's store page (the calendar app is not installed).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactMeetingsCardTest {

    @Test
    public void meetingsCardOffersTheFirstMeeting() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        Activity details = SignedInApp.openStarted(main);
        View schedule = null;
        View create = null;
        for (int i = 0; i < 300 && (schedule == null || create != null); i++) { // the card's state comes off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            schedule = SearchResultsTest.viewWithText(details.getWindow().getDecorView(), "Schedule your first meeting");
            create = SearchResultsTest.viewWithText(details.getWindow().getDecorView(), "Create a meeting");
        }
        assertNotNull(SignedInApp.texts(details).toString(), schedule);
        assertTrue(schedule.isShown());
        assertTrue("the card got no state", create == null);
        schedule.performClick();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) { // the tap is throttled on a computation thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(details).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("market://details?id=me.sync.syncai", String.valueOf(next.getData()));
    }
}
