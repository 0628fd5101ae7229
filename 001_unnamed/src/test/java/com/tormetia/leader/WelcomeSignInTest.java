package com.tormetia.leader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.welcome.WelcomeActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.tormetia.leader.start.StartScreen;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 4: on the welcome screen Get Started opens Google's sign-in; the account it returns is
 * connected on the backend (the stand-in, on this machine) and the app goes on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeSignInTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void getStartedSignsInWithGoogleAndOpensMain() throws Exception {
        StartScreen.startProviders(RuntimeEnvironment.getApplication());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        welcome.findViewById(R.id.get_started_button).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(welcome).getNextStartedActivityForResult();
        assertNotNull(request);
        shadowOf(welcome).getNextStartedActivity(); // the sign-in request itself

        // Google's account picker answers (the test plays it): a signed-in account with a server auth code.
        Constructor<GoogleSignInAccount> account = GoogleSignInAccount.class.getDeclaredConstructor(int.class,
                String.class, String.class, String.class, String.class, Uri.class, String.class, long.class,
                String.class, List.class, String.class, String.class);
        account.setAccessible(true);
        Intent data = new Intent()
                .putExtra("googleSignInAccount", account.newInstance(3, "1", null, "tester@example.com",
                        "Test User", null, "auth-code", System.currentTimeMillis() / 1000 + 3600, "id",
                        new ArrayList<>(), "Test", "User"))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(welcome).receiveResult(request.intent, Activity.RESULT_OK, data);

        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
