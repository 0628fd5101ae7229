package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.billing.ui.SubscriptionLimitsActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.menu.settings.SettingsActivity;
import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AutomaticMessagesFragment;
import unnamed.NotificationsFragment;
import unnamed.SettingsMainFragment;

/** Job 21: the settings rows open their screens (notifications, automatic messages and, from there, the plan limits). */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        SignedInApp.signIn("new");
        SettingsActivity settings = openSettings();

        settings.findViewById(R.id.notifications_layout).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(settings) instanceof NotificationsFragment);
        settings.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(settings) instanceof SettingsMainFragment);

        settings.findViewById(R.id.auto_messages_layout).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(settings) instanceof AutomaticMessagesFragment);
        shadowOf(settings).clearNextStartedActivities();
        settings.findViewById(R.id.limits_row).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SubscriptionLimitsActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Fragment shown(SettingsActivity settings) {
        return settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The signed-in app's main screen, past its first screen, opens Settings from its menu. */
    static SettingsActivity openSettings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.settings).performClick();
        shadowOf(getMainLooper()).idle();
        SettingsActivity settings = (SettingsActivity) SignedInApp.openStarted(main);
        return settings;
    }
}
