package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import android.Manifest;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import androidx.work.ListenableWorker;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.CallInfoDao;

/**
 * Jobs 5/18: a call in the phone's log goes up to the backend in the global sync and stays in the app's calls
 * (table call, which the call list reads), marked synced and not sent again (the sent step deleted it). The app
 * downloads no calls (no calls stream), so a fresh install has none to get back.
 */
@RunWith(RobolectricTestRunner.class)
public class CallSyncTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void aCallFromThePhonesLogGoesUpAndStays() throws Exception {
        App app = SignedInApp.signIn("new");
        Robolectric.setupContentProvider(OneCallLog.class, CallLog.AUTHORITY);
        String ws = SyncRoundTripTest.start(app);
        // The call-log permission allowed on the permission screen (PermissionDelegate): PermissionWatcher imports the
        // log and turns the calls step of the sync on (SyncStatusManager.setSyncingPreference).
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS);
        app.onPermissionsGranted();
        CallInfoDao calls = SignedInApp.provided(app, "provideCallInfoDaoProvider");
        for (int i = 0; i < 300 && count(calls) == 0; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, ws);
        ListenableWorker.Result again = SyncRoundTripTest.runGlobalSync(app, ws);
        String sent = backendCalls();
        assertTrue(result + " " + again + " " + sent, sent.contains("15551234567"));
        assertEquals(sent, 1, count(calls));
    }

    /** The phone's call log: one incoming call from +1 555 123 4567 an hour ago, the same at every read. */
    public static class OneCallLog extends CallsJobTest.PhoneCallLog {
        private static final long DATE = System.currentTimeMillis() - 3_600_000L;
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            rows.newRow().add(CallLog.Calls.NUMBER, "+15551234567").add(CallLog.Calls.DURATION, 65)
                    .add(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE).add(CallLog.Calls.DATE, DATE);
            return rows;
        }
    }

    private static int count(CallInfoDao calls) {
        return calls.count().subscribeOn(Schedulers.io()).blockingGet();
    }

    /** The calls the backend holds for the account (what the debug screen's RemoteCallsRepository.countCalls asks). */
    private static String backendCalls() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("backend.url") + "api/v1/calls/sync").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer id-token"); // what CallNetworkRepository sends (UserSettings.email)
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"feed\":[],\"start\":0}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
