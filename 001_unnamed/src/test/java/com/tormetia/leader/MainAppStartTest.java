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
import com.tormetia.leader.start.StartScreen;
import unnamed.AuthResult;
import unnamed.UserProfile;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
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
        List<String> shown = new ArrayList<>();
        texts(welcome.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Close more deals"));
    }

    @Test
    public void signedInUserContinuesToTheMainScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        StartScreen.startProviders(app);
        // What sign-in stores: a new account, signed in (LoginViewModel -> UserSettings.setLogin).
        app.deps.getUserSettings().setLogin(new AuthResult("access-token", "id-token", "new",
                new UserProfile("u1", "ann@example.com", "Ann", "Ann Lee", "ann", null, null), null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CallFragmentTag") instanceof CallFragment);
        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("No calls yet"));
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
