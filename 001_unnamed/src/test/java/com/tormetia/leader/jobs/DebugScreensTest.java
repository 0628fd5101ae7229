package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import java.util.UUID;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import unnamed.CallApi;
import unnamed.CallInfoBody;
import unnamed.CallInfoDao;
import unnamed.SyncBody2;

/**
 * Job 24: the menu's test-screen entry opens the debug list; Create calls stores test calls in the call log; Calls info
 * shows the local, remote (backend stand-in) and device call counts and shares them; Purchase settings keeps a promo mode and restarts main.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void debugCreateCallsStoresCalls() throws Exception {
        SignedInApp.signIn("new");
        Activity debug = debugList();
        TextView status = createCalls(debug, "3");
        assertEquals("Created 3 calls", status.getText().toString());
    }

    /** One call synced to the backend, two in the phone's log, three made by Create calls; Share sends the counts. */
    @Test
    public void debugCallsInfoShowsTheCounts() throws Exception {
        App app = SignedInApp.signIn("new");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        CallsJobTest.PhoneCallLog.calls = 2;
        Robolectric.setupContentProvider(CallsJobTest.PhoneCallLog.class, CallLog.AUTHORITY);
        try {
            Activity debug = debugList();
            createCalls(debug, "3");

            Retrofit retrofit = SignedInApp.provided(app, "createRetrofitProvider");
            uploadOneCall(retrofit, app.deps.getUserSettings().getEmail());

            click(debug.getWindow().getDecorView(), "Calls info");
            Activity info = SignedInApp.openStarted(debug);
            TextView remote = info.findViewById(R.id.remote_calls_count);
            TextView device = info.findViewById(R.id.call_log_count);
            TextView local = info.findViewById(R.id.db_calls_count);
            for (int i = 0; i < 300 && (remote.getText().length() == 0 || device.getText().length() == 0
                    || local.getText().length() == 0); i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals("Calls in db: 3", local.getText().toString().trim());
            assertEquals("Remote calls count: 1", remote.getText().toString().trim());
            assertEquals("Device calls count: 2", device.getText().toString().trim());

            shadowOf(info).clickMenuItem(R.id.action_share);
            Intent send = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            String shared = send.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(shared, shared.contains("Calls in db: 3\n") && shared.contains("Device calls count: 2\n")
                    && shared.endsWith("Remote calls count: 1"));
        } finally {
            CallsJobTest.PhoneCallLog.calls = 1;
        }
    }

    /** Delete calls: its calls button ("Delete contacts", the button names are swapped) empties the backend's and the local calls and opens main. */
    @Test
    public void debugDeleteCallsClearsTheCalls() throws Exception {
        App app = SignedInApp.signIn("new");
        Retrofit retrofit = SignedInApp.provided(app, "createRetrofitProvider");
        String auth = app.deps.getUserSettings().getEmail();
        uploadOneCall(retrofit, auth);
        Activity debug = debugList();
        createCalls(debug, "2");
        CallInfoDao dao = SignedInApp.provided(app, "provideCallInfoDaoProvider");
        assertEquals(2, (int) dao.count().subscribeOn(Schedulers.io()).blockingGet());

        click(debug.getWindow().getDecorView(), "Delete calls");
        Activity delete = SignedInApp.openStarted(debug);
        delete.findViewById(R.id.delete_contacts).performClick();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            next = shadowOf(delete).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, retrofit.create(CallApi.class).upsertCalls(auth, new SyncBody2(List.of(), 0, null)).blockingGet().getFeed().size());
        assertEquals(0, (int) dao.count().subscribeOn(Schedulers.io()).blockingGet());
    }

    /** Test restore / upgrade screen: each shows its screen's layout (the restore progress, the collab upgrade texts). */
    @Test
    public void debugTestScreensShowRestoreAndUpgrade() throws Exception {
        SignedInApp.signIn("new");
        Activity debug = debugList();
        click(debug.getWindow().getDecorView(), "Test restore screen");
        Activity restore = SignedInApp.openStarted(debug);
        assertEquals(restore.getString(R.string.button_close_button),
                ((TextView) restore.findViewById(R.id.closeButton)).getText().toString());
        assertEquals(View.VISIBLE, restore.findViewById(R.id.progress_animation).getVisibility());
        click(debug.getWindow().getDecorView(), "Test upgrade screen");
        Activity upgrade = SignedInApp.openStarted(debug);
        assertEquals(upgrade.getString(R.string.collab_upgrade_title),
                ((TextView) upgrade.findViewById(R.id.welcome_title)).getText().toString());
    }

    /** Purchase settings: a new purchase promo mode is kept and the main screen starts afresh. */
    @Test
    public void debugPurchaseSettingsPromoModeRestartsMain() throws Exception {
        SignedInApp.signIn("new");
        Activity debug = debugList();
        click(debug.getWindow().getDecorView(), "Purchase settings");
        AppCompatActivity settings = (AppCompatActivity) SignedInApp.openStarted(debug);
        PreferenceFragmentCompat prefs = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.prefs_container);
        ListPreference promo = prefs.findPreference(settings.getString(R.string.purchase_promo_mode_pref_key));
        if (promo.callChangeListener("always")) {
            promo.setValue("always");
        }
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("always", PreferenceManager.getDefaultSharedPreferences(settings)
                .getString(settings.getString(R.string.purchase_promo_mode_pref_key), null));
    }

    /** The main screen's menu -> its test-screen entry: the debug list. */
    private static Activity debugList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.test_screen).performClick();
        shadowOf(getMainLooper()).idle();
        return SignedInApp.openStarted(main);
    }

    /** Create calls with the given count; its button's text once it has made them. */
    private static TextView createCalls(Activity debug, String count) throws Exception {
        click(debug.getWindow().getDecorView(), "Create calls");
        Activity create = SignedInApp.openStarted(debug);
        ((TextView) create.findViewById(R.id.calls_count)).setText(count);
        create.findViewById(R.id.call_generate).performClick();
        TextView status = create.findViewById(R.id.call_generate);
        for (int i = 0; i < 300 && !status.getText().toString().startsWith("Created"); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return status;
    }

    /** What the app's call sync (CallNetworkRepository) sends for one call, in the started app's workspace. */
    private static void uploadOneCall(Retrofit retrofit, String auth) {
        retrofit.create(CallApi.class).upsertCalls(auth, new SyncBody2(List.of(new CallInfoBody(
                UUID.randomUUID().toString(), "+15557654321", "+15557654321", 40, "incoming",
                (int) (System.currentTimeMillis() / 1000), false, null, null)), 0, null)).blockingGet();
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            shadowOf(getMainLooper()).idle();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
