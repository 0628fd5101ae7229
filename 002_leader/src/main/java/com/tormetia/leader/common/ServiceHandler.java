package com.tormetia.leader.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Binds lazily to a service found by action and package, and queues callers until the binder
 * arrives.
 */
public class ServiceHandler {
    public interface OnServiceCallReady {
        void onServiceCallReady(IBinder service);
    }

    private String serviceAction;
    private String servicePackage;
    private Context context;
    private IBinder service;
    private boolean binding = false;
    private ServiceConnection serviceConnection;
    private ArrayList<OnServiceCallReady> onServiceCallReady = new ArrayList<>();

    public ServiceHandler(Context context, String serviceAction, String servicePackage) {
        // Holds the application context so the handler does not keep a caller's activity alive.
        this.context = context.getApplicationContext();
        this.serviceAction = serviceAction;
        this.servicePackage = servicePackage;
    }

    public void serviceCall(OnServiceCallReady callback) {
        // Already connected: the callback runs at once with the cached binder.
        if (service != null) {
            if (callback != null) {
                callback.onServiceCallReady(service);
            }
            return;
        }

        if (callback != null) {
            onServiceCallReady.add(callback);
        }

        // One connection object is created and reused, so every bind goes through the same
        // connection.
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder binder) {
                    binding = false;
                    service = binder;

                    for (OnServiceCallReady callback : onServiceCallReady) {
                        callback.onServiceCallReady(service);
                    }
                    onServiceCallReady.clear();
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    binding = false;
                    // On disconnect, pending callbacks get null, and the next serviceCall binds
                    // again.
                    service = null;

                    for (OnServiceCallReady callback : onServiceCallReady) {
                        callback.onServiceCallReady(null);
                    }
                    onServiceCallReady.clear();
                }
            };
        }

        // The binding flag stops repeated calls from issuing a second bindService while one is
        // pending.
        if ((service == null) && (!binding)) {
            Intent intent = new Intent(serviceAction);
            intent.setPackage(servicePackage);
            if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                binding = true;
            }
            else {
                // A failed bind completes every queued callback with null so none is left waiting.
                for (OnServiceCallReady pendingCallback : onServiceCallReady) {
                    pendingCallback.onServiceCallReady(null);
                }
                onServiceCallReady.clear();
            }
        }
    }
}
