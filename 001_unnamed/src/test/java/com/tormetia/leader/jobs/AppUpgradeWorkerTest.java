package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.migration.upgrade.UpgradeWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.PermissionState;

/** Job 18 (upgrade worker), in its own class (own JVM): AppUpgradeTest's App leaves Rx timers that must not fire into this one. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeWorkerTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /**
     * Job 18 (upgrade worker): the next start after the congratulations screen of an account not yet upgraded (isPremium
     * false) shows the upgrade screen, which queues the app's UpgradeWorker; run as WorkManager would, the worker runs the
     * data migration to its end (its last step marks the restore completed).
     */
    @Test
    public void firstLaunchQueuesTheUpgradeWorkerWhichMigratesTheData() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(PermissionState.Permissions.getAllPermissions());
        SyncRoundTripTest.start(app); // MainActivity and the congratulations screen's Continue
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains(app.getString(R.string.collab_upgrade_title)));
        List<WorkInfo> queued = List.of();
        for (int i = 0; i < 300 && queued.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            queued = WorkManager.getInstance(app).getWorkInfosByTag("UPGRADE-UpgradeWorker").get();
        }
        assertEquals(1, queued.size());
        assertFalse(app.deps.getUserSettings().isDirty());

        assertEquals(ListenableWorker.Result.success(), FilesUpgradeTest.runWorker(app, UpgradeWorker.class));
        assertTrue(app.deps.getUserSettings().isDirty());
    }
}
