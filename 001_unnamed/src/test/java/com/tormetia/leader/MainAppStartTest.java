package com.tormetia.leader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.welcome.WelcomeActivity;
import ai.sync.calls.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main app's start: the manifest's App builds its component, and the launcher activity opens and
 * sends a user who is not signed in on to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAppStartTest {

    @Test
    public void appStartsAndRoutesSignedOutUserToWelcome() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.getComponent());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
