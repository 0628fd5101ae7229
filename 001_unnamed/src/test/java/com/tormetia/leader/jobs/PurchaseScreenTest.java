package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.deeplink.DeepLinkActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.purchase.ui.PurchaseActivity;
import ai.sync.calls.purchase.ui.PurchaseFragment;
import ai.sync.purchases.workers.RefreshPurchasesWorker;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 20: the purchase screen (here from the plans link) gets its view model and, with no Play billing, leaves its
 * progress state; the purchase workers that the start queues run.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** With no Play billing the start queues the purchase report and its refresh; the refresh reads the backend's purchases. */
    @Test
    public void theStartQueuesThePurchaseWorkersAndTheRefreshRuns() throws Exception {
        App app = SignedInApp.signIn("existing");
        Robolectric.buildActivity(MainActivity.class).setup();
        List<WorkInfo> queued = List.of();
        for (int i = 0; i < 300 && queued.size() < 2; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
            queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork("REPORT_PURCHASES_WORK").get();
        }
        assertEquals(2, queued.size());
        assertEquals(ListenableWorker.Result.success(), FilesUpgradeTest.runWorker(app, RefreshPurchasesWorker.class));
    }

    @Test
    public void plansLinkShowsThePurchaseScreen() throws Exception {
        SignedInApp.signIn("existing");
        String link = "https://app.company.example/plans";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(link, link, 0, 0L, null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, intent).create().get();
        shadowOf(getMainLooper()).idle();
        Intent toPurchase = null;
        for (Intent next; (next = shadowOf(deepLink).getNextStartedActivity()) != null; ) {
            if (PurchaseActivity.class.getName().equals(next.getComponent().getClassName())) toPurchase = next;
        }
        assertNotNull(toPurchase);

        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, toPurchase).setup().get();
        shadowOf(getMainLooper()).idle();
        PurchaseFragment fragment = (PurchaseFragment) purchase.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment.getViewModel() instanceof unnamed.SubscriptionViewModel);
        for (int i = 0; i < 300 && purchase.findViewById(R.id.error_layout).getVisibility() != View.VISIBLE
                && purchase.findViewById(R.id.content).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("purchase screen: error=" + purchase.findViewById(R.id.error_layout).getVisibility()
                + " content=" + purchase.findViewById(R.id.content).getVisibility()
                + " progress=" + purchase.findViewById(R.id.progress).getVisibility() + " texts=" + SignedInApp.texts(purchase));
        assertTrue(purchase.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE
                || purchase.findViewById(R.id.content).getVisibility() == View.VISIBLE);
    }
}
