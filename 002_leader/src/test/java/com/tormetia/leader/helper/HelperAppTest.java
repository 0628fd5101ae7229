package com.tormetia.leader.helper;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.tormetia.leader.common.IHelperServiceInterface;
import com.tormetia.leader.common.ILeaderServiceInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelperAppTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.SEND_SMS};

    private final Application app = RuntimeEnvironment.getApplication();

    private void ignoreBatteryOptimizations(boolean ignoring) {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), ignoring);
    }

    @Test
    public void mainActivityAsksForMissingPermissionsThenWarns() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());

        // asked once already: the second check explains instead of asking again
        activity.checkAppPermissions();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.permissions_warning_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void mainActivityWithPermissionsStartsHelperAndAsksForBatteryExemption() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        ignoreBatteryOptimizations(false);
        Intent exemption = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("android", "Settings"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("android", "Settings"),
                newFilter(exemption.getAction()));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HelperService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.run_background_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(exemption.getAction(), shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    private static IntentFilter newFilter(String action) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        return filter;
    }

    @Test
    public void mainActivityOpensMainAppAndPrivacyPolicy() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        ignoreBatteryOptimizations(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("first launch with everything granted closes the helper", activity.isFinishing());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tormetia.leader");
        ComponentName mainApp = new ComponentName("com.tormetia.leader", "ai.sync.calls.main.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mainApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mainApp, filter);
        activity.onLaunchAppClick(null);
        assertEquals(mainApp, shadowOf(activity).getNextStartedActivity().getComponent());

        ComponentName browser = new ComponentName("browser", "Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, view);
        activity.onPrivacyClick(null);
        assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void helperBinderChecksPermissionsAndSendsSms() throws Exception {
        HelperService service = Robolectric.buildService(HelperService.class).create().get();
        IHelperServiceInterface binder = IHelperServiceInterface.Stub.asInterface(service.onBind(new Intent()));
        ignoreBatteryOptimizations(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        assertFalse(binder.hasAllPermissions());
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        assertTrue(binder.hasAllPermissions());
        ignoreBatteryOptimizations(false);
        assertFalse(binder.hasAllPermissions());

        binder.sendSMS(1, "+15550100", "See you at noon");
        ShadowSmsManager.TextMultipartParams sent = shadowOf(android.telephony.SmsManager.getSmsManagerForSubscriptionId(1))
                .getLastSentMultipartTextMessageParams();
        assertEquals("+15550100", sent.getDestinationAddress());
        assertEquals(Arrays.asList("See you at noon"), sent.getParts());
    }

    @Test
    public void helperServiceForwardsCallStateToMainApp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<String> received = new ArrayList<>();
        IBinder leader = new ILeaderServiceInterface.Stub() {
            @Override
            public void onPhoneStateChanged(int subscriptionId, int state, String number) {
                received.add(state + ":" + number);
            }
        };
        Intent bind = new Intent("com.tormetia.leader.service.LeaderService").setPackage("com.tormetia.leader");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.tormetia.leader", "com.tormetia.leader.service.LeaderService"), leader);

        Robolectric.buildService(HelperService.class).create().startCommand(0, 1);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "+15550123");
        shadowOf(getMainLooper()).idle();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "+15550123");
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(TelephonyManager.CALL_STATE_RINGING + ":+15550123",
                TelephonyManager.CALL_STATE_IDLE + ":"), received);
    }

    @Test
    public void bootStartsHelperServiceThroughStarterActivity() {
        new ServiceStarter().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceStarterActivity.class.getName(), started.getComponent().getClassName());

        ServiceStarterActivity activity = Robolectric.buildActivity(ServiceStarterActivity.class, started).create().get();
        assertTrue(activity.isFinishing());
        assertNotNull(shadowOf(app).getNextStartedService());
    }
}
