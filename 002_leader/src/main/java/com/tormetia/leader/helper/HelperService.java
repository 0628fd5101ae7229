package com.tormetia.leader.helper;

import android.Manifest;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.tormetia.leader.common.BaseService;
import com.tormetia.leader.common.IHelperServiceInterface;
import com.tormetia.leader.common.ILeaderServiceInterface;
import com.tormetia.leader.common.PermissionsManager;
import com.tormetia.leader.common.PhoneCallsListener;
import com.tormetia.leader.common.ServiceHandler;
import com.tormetia.leader.common.Utils;

import java.util.List;

public class HelperService extends BaseService {

    private final IHelperServiceInterface.Stub mBinder = new IHelperServiceInterface.Stub()
    {
        @Override
        public boolean hasAllPermissions() throws RemoteException {
            if (!PermissionsManager.isIgnoringBatteryOptimizations(HelperService.this)) {
                return false;
            }
            return (PermissionsManager.getPermissionsNotGranted(HelperService.this,
                    new String[] { Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.SEND_SMS } ).length <= 0);
        }

        @Override
        public void sendSMS(int subscriptionID, String phoneNumber, String message) throws RemoteException {
            Utils.sendSMS(HelperService.this, false, subscriptionID, phoneNumber, message);
        }

        @Override
        public void sendMultipleSMS(int subscriptionID, List<String> phoneNumbers, String message) throws RemoteException {
            Utils.sendMultipleSMS(HelperService.this, false, subscriptionID, phoneNumbers, message);
        }
    };

    private PhoneCallsListener phoneCallsListener = new PhoneCallsListener();
    private ServiceHandler serviceHandler = null;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceHandler = new ServiceHandler(this, "com.tormetia.leader.service.LeaderService", "com.tormetia.leader");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!phoneCallsListener.isStarted())
        {
            phoneCallsListener.startTelephony(this, new PhoneCallsListener.OnPhoneCallsListener() {
                @Override
                public void onPhoneStateChanged(final int fromSubscriptionID, final int state, final String incomingPhoneNumber) {
                    serviceHandler.serviceCall(new ServiceHandler.OnServiceCallReady() {
                        @Override
                        public void onServiceCallReady(IBinder binder) {
                            if (binder != null)
                            {
                                try {
                                    ILeaderServiceInterface service = ILeaderServiceInterface.Stub.asInterface(binder);
                                    service.onPhoneStateChanged(fromSubscriptionID, state, incomingPhoneNumber);
                                } catch (RemoteException e) {

                                }
                            }
                        }
                    });
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        phoneCallsListener.stopTelephony();
        super.onDestroy();
    }

}
