package com.tormetia.leader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.welcome.WelcomeActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.welcome.login.MicrosoftAuth2Activity;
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
import unnamed.LoginFragment;

/**
 * Job 4: on the welcome screen Get Started opens Google's sign-in; the account it returns is
 * connected on the backend (the stand-in, on this machine) and the app goes on to MainActivity.
 * When Google's sign-in is cancelled, the login screen shows; its Microsoft button signs in the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeSignInTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void getStartedSignsInWithGoogleAndOpensMain() throws Exception {
        WelcomeActivity welcome = welcome();
        ShadowActivity.IntentForResult request = getStarted(welcome);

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
        assertOpensMain(welcome);
    }

    @Test
    public void cancelledGoogleSignInShowsLoginWhoseMicrosoftButtonSignsIn() throws Exception {
        WelcomeActivity welcome = welcome();
        shadowOf(welcome).receiveResult(getStarted(welcome).intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginFragment.class, welcome.getSupportFragmentManager().findFragmentById(R.id.container).getClass());

        welcome.findViewById(R.id.microsoft_sign_up).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult microsoft = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(MicrosoftAuth2Activity.class.getName(), microsoft.intent.getComponent().getClassName());
        shadowOf(welcome).getNextStartedActivity(); // the Microsoft page itself
        // Microsoft's page answers (the test plays it): an auth code for the account.
        shadowOf(welcome).receiveResult(microsoft.intent, Activity.RESULT_OK, new Intent()
                .putExtra("result_code", "ms-auth-code").putExtra("result_username", "tester@example.com"));
        assertOpensMain(welcome);
    }

    private static WelcomeActivity welcome() throws Exception {
        StartScreen.startProviders(RuntimeEnvironment.getApplication());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return welcome;
    }

    /** Taps Get Started; returns Google's sign-in request. */
    private static ShadowActivity.IntentForResult getStarted(WelcomeActivity welcome) {
        welcome.findViewById(R.id.get_started_button).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(welcome).getNextStartedActivityForResult();
        assertNotNull(request);
        shadowOf(welcome).getNextStartedActivity(); // the sign-in request itself
        return request;
    }

    private static void assertOpensMain(WelcomeActivity welcome) throws InterruptedException {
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
