package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.billing.network.UpgradeSubscriptionsWorker;
import android.content.Intent;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18 (upgrade workers): an update from a version before 4.2.1 queues the app's UpgradeSubscriptionsWorker (the
 * upgrade receiver's version steps, which also mark the files as new), and the worker, run as WorkManager would, reads the workspaces' subscriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeSubscriptionsTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void anUpdateFromAnOldVersionQueuesTheSubscriptionsUpgrade() throws Exception {
        App app = SignedInApp.signIn("existing");
        SyncRoundTripTest.start(app);
        app.deps.getUserSettings().setVerificationCode("4.1.0"); // the version the receiver recorded last
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.5.0";

        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        List<WorkInfo> queued = List.of();
        for (int i = 0; i < 300 && queued.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            queued = WorkManager.getInstance(app).getWorkInfosByTag("UpgradeSubscriptionsWorker").get();
        }
        assertEquals(1, queued.size());
        assertTrue(app.getSharedPreferences("state_prefs", 0).getBoolean("key_show_files_new", false)); // What's New on the next start (before 4.1.6)
        assertEquals(ListenableWorker.Result.success(), FilesUpgradeTest.runWorker(app, UpgradeSubscriptionsWorker.class));
    }
}
