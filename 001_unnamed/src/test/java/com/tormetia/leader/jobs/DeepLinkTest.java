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
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.tormetia.leader.SignedInApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 23: a dynamic link to the plans page, sent from outside the app, resolves to DeepLinkActivity, which builds the back stack
 * MainActivity -> PurchaseActivity and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void plansLinkOpensPurchaseOverMain() throws Exception {
        App app = SignedInApp.signIn("existing");
        String link = "https://app.company.example/plans";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // What Firebase hands over with a resolved dynamic link.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(link, link, 0, 0L, null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");

        // A browser or another app sends the link: the system resolves it to the app's exported activity.
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity for " + link, resolved);
        assertEquals(DeepLinkActivity.class.getName(), resolved.activityInfo.name);
        assertTrue(resolved.activityInfo.exported);
        intent.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);

        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).create().get();
        shadowOf(getMainLooper()).idle();

        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(MainActivity.class.getName()));
        assertTrue(started.toString(), started.contains(PurchaseActivity.class.getName()));
        assertTrue(activity.isFinishing());
    }
}
