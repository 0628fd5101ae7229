package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.welcome.WelcomeActivity;
import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.tutorial.TutorialActivity;
import unnamed.AppPreferences;
import ai.sync.calls.menu.faq.FAQActivity;
import ai.sync.calls.menu.promo.DesktopPromoActivity;
import ai.sync.calls.menu.promo.WhatsNewActivity;
import ai.sync.calls.common.helper.ZendeskHelper;
import ai.sync.calls.rateus.feedback.SendFeedBackActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.appcompat.app.AlertDialog;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.util.List;

/** Job 21: the menu's What's new, desktop promo, support (FAQ), rate us (store, feedback), feature request/feedback and log out entries. */
@RunWith(RobolectricTestRunner.class)
public class MenuRowsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity openMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Congratulations: Continue
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void menuOpensWhatsNewDesktopPromoAndFaq() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = openMenu();
        main.findViewById(R.id.whatsNew).performClick();
        shadowOf(getMainLooper()).idle();
        Activity whatsNew = SignedInApp.openStarted(main);
        assertTrue(whatsNew instanceof WhatsNewActivity);
        assertTrue(SignedInApp.texts(whatsNew).toString(), SignedInApp.texts(whatsNew).contains(whatsNew.getString(R.string.team_members_management)));

        main.findViewById(R.id.llLeaderDesktop).performClick();
        shadowOf(getMainLooper()).idle();
        Activity promo = SignedInApp.openStarted(main);
        assertTrue(promo instanceof DesktopPromoActivity);
        assertTrue(SignedInApp.texts(promo).toString(), SignedInApp.texts(promo).contains("Close"));

        main.findViewById(R.id.support).performClick();
        shadowOf(getMainLooper()).idle();
        Activity faq = SignedInApp.openStarted(main);
        assertTrue(faq instanceof FAQActivity);
        faq.findViewById(R.id.fab_contact_us).performClick(); // the support entry opens it for "contact us"
        shadowOf(getMainLooper()).idle();
        Intent request = shadowOf(faq).getNextStartedActivity();
        assertNotNull(request);
    }

    /**
     * Job 4: the menu's tutorial entry opens the tutorial (TutorialActivity's page, from the tutorial.url setting), which
     * records that the tutorial was shown.
     */
    @Test
    public void menuOpensTheTutorial() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = openMenu();
        System.setProperty("tutorial.url", "http://127.0.0.1:8090/tutorial");
        main.findViewById(R.id.tutorial).performClick();
        shadowOf(getMainLooper()).idle();
        Activity tutorial = SignedInApp.openStarted(main);
        System.clearProperty("tutorial.url");
        assertTrue(tutorial instanceof TutorialActivity);
        assertEquals("http://127.0.0.1:8090/tutorial", shadowOf(((TutorialActivity) tutorial).getTutorialFragment().getWebView()).getLastLoadedUrl());
        AppPreferences settings = SignedInApp.provided(app, "appPreferencesProvider");
        assertTrue(settings.isLeaderTutorialShown());
    }

    @Test
    public void menuShowsRateUs() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = openMenu();
        main.findViewById(R.id.llRateLeader).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(String.valueOf(store.getData()), String.valueOf(store.getData()).contains(main.getPackageName()));
    }

    @Test
    public void rateUsSendsFeedback() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = openMenu();
        main.findViewById(R.id.llRateLeader).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Send feedback
        shadowOf(getMainLooper()).idle();
        Activity feedback = SignedInApp.openStarted(main);
        assertTrue(feedback instanceof SendFeedBackActivity);
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("Please add a dark theme");
        feedback.findViewById(R.id.send_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
        List<WorkInfo> sent = WorkManager.getInstance(main).getWorkInfosByTag(ZendeskHelper.SendRateUsFeedbackWorker.Companion.getTag()).get();
        assertEquals(1, sent.size()); // the feedback ticket waits for the network as queued work
    }

    @Test
    public void menuOpensFeatureRequestFeedback() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = openMenu();
        main.findViewById(R.id.features_request).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.feedback_button).performClick();
        shadowOf(getMainLooper()).idle();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertNotNull(page);
        assertEquals("https://company.example/feedback", page.getStringExtra("urlToOpen")); // the in-app website viewer
    }

    @Test
    public void menuLogsOut() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = openMenu();
        main.findViewById(R.id.logout).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
