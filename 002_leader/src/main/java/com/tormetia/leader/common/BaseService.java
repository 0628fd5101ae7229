package com.tormetia.leader.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Subclasses are relaunched whenever they are destroyed or their task is swiped away.
 */
public abstract class BaseService extends Service {
    @Override
    public void onDestroy() {
        restartService();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        restartService();
    }

    /**
     * Schedules a one-shot alarm that starts this same concrete class about 5000 ms later.
     * ELAPSED_REALTIME does not wake a sleeping device.
     */
    private void restartService() {
        Intent restartServiceIntent = new Intent(getApplicationContext(), getClass());
        restartServiceIntent.setPackage(getPackageName());

        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 5000,
                restartServicePendingIntent
        );
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
