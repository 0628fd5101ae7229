/*
 * Runs a background service that queries the in-app billing inventory 2 seconds after creation and
 * then every 24 hours while it lives, recording the purchase state in preferences. The timer calls
 * dailyTasks on its own thread, billing setup finishes through a listener, and onDestroy cancels
 * the timer so no further runs start.
 */
package com.tormetia.leader.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tormetia.leader.common.BaseService;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.utils.billing.IabException;
import com.tormetia.leader.utils.billing.IabHelper;
import com.tormetia.leader.utils.billing.IabResult;
import com.tormetia.leader.utils.billing.Inventory;
import com.tormetia.leader.utils.billing.Purchase;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LeaderTasksService extends BaseService {

    /**
     * Set to null once it is cancelled in onDestroy; a cancelled Timer cannot schedule again.
     */
    private Timer mDailyTaskTimer = new Timer();

    @Override
    public void onCreate() {
        super.onCreate();

        TimerTask dailyTask = new TimerTask() {
            @Override
            public void run() {
                dailyTasks();
            }
        };
        mDailyTaskTimer.schedule(dailyTask, 2000, 1000 * 60 * 60 * 24);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the app's configuration context, so resources this service
        // resolves follow that configuration.
        super.attachBaseContext(Prefs.getConfigurationContext(newBase));
    }

    private void dailyTasks() {
        // A new helper is created for each run.
        final IabHelper helper = new IabHelper(this, Prefs.base64EncodedPublicKey());
        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // A failed setup leaves the stored purchase state unchanged.
                    return;
                }

                try {
                    Inventory inventory = helper.queryInventory(false, null, null);
                    if (inventory != null) {
                        // These are the defaults when nothing is owned, so Prefs.setPurchased then
                        // receives a null sku and the current time.
                        long purchaseTime = new Date().getTime();
                        String sku = null;
                        List<String> owned = inventory.getAllOwnedSkus();
                        if (owned != null && !owned.isEmpty()) {
                            // Only the first owned SKU is recorded, and its purchase time replaces
                            // the current time when a purchase record exists.
                            sku = owned.get(0);
                            Purchase purchase = inventory.getPurchase(sku);
                            if (purchase != null) {
                                purchaseTime = purchase.getPurchaseTime();
                            }
                        }
                        Prefs.setPurchased(LeaderTasksService.this, sku, purchaseTime);
                        helper.disposeWhenFinished();
                    }
                } catch (IabException ex) {
                    Analytics.logException(LeaderTasksService.this, ex);
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (mDailyTaskTimer != null) {
            mDailyTaskTimer.cancel();
            mDailyTaskTimer = null;
        }

        super.onDestroy();
    }
}
