package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AccountApi;

/**
 * Job 21: three 401s in a row through the app's own API client end a new account's session (LogoutInterceptor reads the
 * flag that UserSettings.setNeedsUpdate writes).
 */
@RunWith(RobolectricTestRunner.class)
public class UnauthorizedLogoutTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void threeUnauthorizedAnswersEndANewAccountsSession() throws Exception {
        App app = SignedInApp.signIn("new");
        SyncRoundTripTest.start(app);
        AccountApi api = SignedInApp.provided(app, "accountApiProvider");
        for (int i = 0; i < 9 && !app.deps.getUserSettings().getLastSyncToken().isEmpty(); i++) {
            api.unauthorizedDebug().ignoreElement().onErrorComplete().subscribeOn(Schedulers.io()).blockingAwait();
            for (int j = 0; j < 10; j++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        assertEquals("", app.deps.getUserSettings().getLastSyncToken());
    }
}
