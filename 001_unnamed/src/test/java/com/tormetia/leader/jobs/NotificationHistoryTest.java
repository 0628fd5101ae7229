package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.main.MainActivity;
import ai.sync.calls.notifications_history.ui.NotificationsActivity;
import android.app.Activity;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the main screen's toolbar bell opens the notification history. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHistoryTest {

    @Test
    public void bellOpensNotificationHistory() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.notifications_indicator).performClick(); // the toolbar bell: MainViewModel -> the router
        shadowOf(getMainLooper()).idle();
        Activity history = SignedInApp.openStarted(main);
        assertTrue(history instanceof NotificationsActivity);
        // No notifications yet; the list starts with the row asking for the notification permission.
        assertTrue(SignedInApp.texts(history).toString(), SignedInApp.texts(history).contains("Allow notifications"));
    }
}
