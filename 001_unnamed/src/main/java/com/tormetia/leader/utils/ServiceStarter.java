/*
 * Starts the app's background services, either directly or through ServiceStarterActivity. The
 * activity path is taken on Android O and later when the start counts as a user action. onReceive
 * always passes true, so its only direct path is below O. A caller passing false starts the
 * services directly on any version.
 */
package com.tormetia.leader.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.service.LeaderService;
import com.tormetia.leader.service.LeaderTasksService;

public class ServiceStarter extends BroadcastReceiver {

    public ServiceStarter() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast this receiver gets is treated as a user action.
        startServices(context, true);
    }

    public static void startServices(Context context, boolean viaUserAction)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && viaUserAction) { //Android O or higher: start the services through an activity
            Intent startServiceActivity = new Intent(context, ServiceStarterActivity.class);
            startServiceActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startServiceActivity);
        } else {
            try {
                // Both exception types are logged through Analytics rather than rethrown. A
                // failure stops the starts that follow it in this block.
                context.startService(new Intent(context, LeaderService.class));
                context.startService(new Intent(context, LeaderTasksService.class));

                // The first comparison is between two equal literals, so the helper service in its
                // own package is started whenever this branch runs.
                if(TextUtils.equals("useHelper", "useHelper") ||
                        TextUtils.equals("useHelper", "useHelperSms")) {
                    Intent intent = new Intent("com.tormetia.leader.helper.HelperService");
                    intent.setPackage("com.tormetia.leader.helper");
                    context.startService(intent);
                }
            }
            catch (IllegalStateException  | SecurityException e)
            {
                Analytics.logException(context, e);
            }

        }
    }
}
