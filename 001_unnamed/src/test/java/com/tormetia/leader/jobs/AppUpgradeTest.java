package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import android.content.Intent;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18 (upgrade): once the app is updated, the system's MY_PACKAGE_REPLACED broadcast reaches the app's upgrade receiver,
 * which runs the version steps and then records the new version as the one last set up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void updatedAppRunsItsUpgradeAndRecordsTheVersion() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.5.0";
        assertEquals("", app.deps.getUserSettings().getPhoneNumber()); // the stored previous version (none yet)

        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        for (int i = 0; i < 300 && !"4.5.0".equals(app.deps.getUserSettings().getPhoneNumber()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("4.5.0", app.deps.getUserSettings().getPhoneNumber());
    }
}
