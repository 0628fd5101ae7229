package com.tormetia.leader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.welcome.WelcomeActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.welcome.login.MicrosoftAuth2Activity;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.tormetia.leader.start.StartScreen;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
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
 * When Google's sign-in is cancelled, the login screen shows; its Microsoft button opens Microsoft's sign-in page, whose
 * redirect to the backend (the stand-in) ends the sign-in the same way.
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
        MicrosoftAuth2Activity page = Robolectric.buildActivity(MicrosoftAuth2Activity.class, microsoft.intent).setup().get();
        shadowOf(getMainLooper()).idle();
        WebView web = page.findViewById(R.id.webView);
        // Microsoft's sign-in page (the test plays it): the account's email typed in, then the redirect to the
        // redirect_uri the app asked for (on the backend stand-in) with an auth code.
        String redirect = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("redirect_uri");
        assertTrue(redirect, redirect.startsWith(System.getProperty("backend.url")));
        navigate(web, "https://login.microsoftonline.com/common/login?username=tester%40example.com");
        assertTrue(navigate(web, redirect + "?code=ms-auth-code"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(welcome).receiveResult(microsoft.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertOpensMain(welcome);
    }

    /** An email with a plus, as Microsoft's page sends it (percent-encoded), comes back whole with the auth code. */
    @Test
    public void microsoftSignInKeepsThePlusInTheEmail() throws Exception {
        WelcomeActivity welcome = welcome();
        shadowOf(welcome).receiveResult(getStarted(welcome).intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        welcome.findViewById(R.id.microsoft_sign_up).performClick();
        shadowOf(getMainLooper()).idle();
        Intent microsoft = shadowOf(welcome).getNextStartedActivityForResult().intent;
        MicrosoftAuth2Activity page = Robolectric.buildActivity(MicrosoftAuth2Activity.class, microsoft).setup().get();
        shadowOf(getMainLooper()).idle();
        WebView web = page.findViewById(R.id.webView);
        String redirect = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("redirect_uri");
        navigate(web, "https://login.microsoftonline.com/common/login?username=ann%2Bwork%40example.com");
        assertTrue(navigate(web, redirect + "?code=ms-auth-code"));
        assertEquals("ann+work@example.com", shadowOf(page).getResultIntent().getStringExtra("result_username"));
    }

    /** A navigation of the page's WebView (as the WebView asks its client); true when the page kept it. */
    private static boolean navigate(WebView web, String url) {
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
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
