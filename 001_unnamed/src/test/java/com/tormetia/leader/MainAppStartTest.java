package com.tormetia.leader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.welcome.WelcomeActivity;
import ai.sync.calls.main.CallFragment;
import ai.sync.calls.main.MainActivity;
import android.content.Intent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main app's start: the manifest's App builds its component, and the launcher activity opens and
 * sends a user who is not signed in on to the welcome screen, which shows its first page; a signed-in
 * user goes on from the congratulations screen to the main screen (the calls tab).
 */
@RunWith(RobolectricTestRunner.class)
public class MainAppStartTest {

    @Test
    public void appStartsAndShowsSignedOutUserTheWelcomeScreen() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.getComponent());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        List<String> shown = SignedInApp.texts(welcome);
        assertTrue(shown.toString(), shown.contains("Close more deals"));
    }

    @Test
    public void signedInUserContinuesToTheMainScreen() throws Exception {
        SignedInApp.signIn("new");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CallFragmentTag") instanceof CallFragment);
        // The calls list loads off the main thread.
        for (int i = 0; i < 300 && !SignedInApp.texts(activity).contains("No calls yet"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> shown = SignedInApp.texts(activity);
        assertTrue(shown.toString(), shown.contains("No calls yet"));
    }
}
