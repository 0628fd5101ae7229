package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.billing.ui.SubscriptionLimitsActivity;
import ai.sync.calls.billing.ui.TrialEndedFragment;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.FeatureType;

/** Job 20: when the trial has ended the app puts its limits screen over the main screen (the gate). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionGateTest {

    @Test
    public void trialEndedShowsTheLimitsScreen() throws Exception {
        SignedInApp.signIn("existing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        SubscriptionLimitsActivity.Companion.show(main, FeatureType.TRIAL_ENDED, null);
        Activity limits = SignedInApp.openStarted(main);
        assertTrue(limits instanceof SubscriptionLimitsActivity);
        assertTrue(((SubscriptionLimitsActivity) limits).getSupportFragmentManager().findFragmentById(R.id.content) instanceof TrialEndedFragment);
        List<String> shown = SignedInApp.texts(limits);
        assertTrue(shown.toString(), shown.contains("Your free trial has ended"));
    }
}
