package com.tormetia.leader.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ServiceStarter extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        startServices(context, true);
    }

    public static void startServices(Context context, boolean fromBroadcast)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && fromBroadcast)
        {
            Intent serviceIntent = new Intent(context, ServiceStarterActivity.class);
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(serviceIntent);
        }
        else
        {
            try {
                context.startService(new Intent(context, HelperService.class));
            } catch (IllegalStateException e) {
            }
        }
    }

}
