package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.billing.ui.SubscriptionLimitsActivity;
import ai.sync.calls.billing.ui.TrialEndedFragment;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.purchase.ui.PurchaseActivity;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.FeatureType;

/**
 * Job 20: when the trial has ended the app puts its limits screen over the main screen (the gate); the drawer's
 * subscription header offers the upgrade and opens the purchase screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionGateTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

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

    /**
     * A new account's drawer (opened with the toolbar's menu button) shows no subscription header while its plan is
     * unknown; once the account's workspace, on the trial at the backend, arrives, the header offers the upgrade and a
     * tap on it opens the purchase screen.
     */
    @Test
    public void theDrawersUpgradeHeaderOpensThePurchaseScreen() throws Exception {
        App app = SignedInApp.signIn("new");
        SyncRoundTripTest.onWifi(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Congratulations' Continue
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.menu_btn).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 300 && !drawer.isDrawerOpen(main.findViewById(R.id.nav_view)); i++) { // it slides in as frames are drawn
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(frame);
        }
        View header = main.findViewById(R.id.headerSubscription);
        assertFalse("an empty header before the plan is known", header.isShown());

        String ws = UUID.randomUUID().toString(); // Ann's workspace at the backend, on the trial; the app fetches it
        TeamRolesTest.backend("POST", "workspaces?email=ann@example.com", ws, "{\"uuid\":\"" + ws + "\",\"name\":\"Ann\","
                + "\"subscription\":{\"plan\":\"unlimited_trial\",\"is_active\":true,\"expiration_date\":"
                + (System.currentTimeMillis() / 1000 + 14 * 24 * 3600) + "}}");
        ProposalEditorTest.syncedWorkspace(app);
        for (int i = 0; i < 300 && !header.isShown(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains(app.getString(R.string.upgrade_now)));
        shadowOf(main).clearNextStartedActivities();
        header.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
