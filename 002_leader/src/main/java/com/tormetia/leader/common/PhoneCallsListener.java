package com.tormetia.leader.common;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tracks call state per SIM subscription and reports only changes to a single callback.
 */
public class PhoneCallsListener {
    private ArrayList<TelephonyManager> mTelephonyManagers = new ArrayList<>();
    private ArrayList<PhoneStateListener> mPhoneStatesListeners = new ArrayList<>();
    /**
     * Last reported state per subscription id. Missing entries count as idle.
     */
    private HashMap<Integer, Integer> mSimState = new HashMap<>();
    private boolean mListensSpecifics = false;
    private int mLastSubId = -1;

    public interface OnPhoneCallsListener {
        void onPhoneStateChanged(int subId, int simState, String incomingNumber);
    }

    public boolean isStarted() {
        return mTelephonyManagers.size() > 0;
    }

    private void callListener(OnPhoneCallsListener listener, int subscriptionId, int state, String incomingNumber) {
        // The generic listener passes -1. When per-SIM listeners also exist, its events are
        // assigned to the subscription last heard from.
        if (mListensSpecifics && (subscriptionId == -1)) {
            subscriptionId = mLastSubId;
        }

        mLastSubId = subscriptionId;

        if (
            TextUtils.isEmpty(incomingNumber)
            && (state != TelephonyManager.CALL_STATE_IDLE)
        ) {
            // Non-idle states reported without a number are ignored.
            return;
        }

        Integer prevState = mSimState.get(subscriptionId);
        // The first event for a subscription is compared against idle, so an initial idle report
        // is dropped.
        prevState = (prevState == null) ? TelephonyManager.CALL_STATE_IDLE : prevState;
        if (prevState == state) {
            return;
        }

        mSimState.put(subscriptionId, state);

        // Idle always reports an empty number.
        listener.onPhoneStateChanged(subscriptionId, state, (state == TelephonyManager.CALL_STATE_IDLE) ? "" : incomingNumber);
    }

    public void startTelephony(Context context, OnPhoneCallsListener listener) {
        // Without READ_PHONE_STATE nothing is registered and isStarted stays false.
        if (!PermissionsManager.hasPermissions(context, new String[]{android.Manifest.permission.READ_PHONE_STATE})) {
            return;
        }

        // Unregisters old listeners first so a restart does not leave duplicate registrations.
        if (isStarted()) {
            stopTelephony();
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        List<Utils.SimInfo> infoList = Utils.getSimCards(context);

        // Per-SIM managers need createForSubscriptionId, which requires API 24, and are used only
        // with more than one SIM.
        mListensSpecifics = ((infoList.size() > 1) && (Build.VERSION.SDK_INT >= 24));

        if (mListensSpecifics) {
            for (Utils.SimInfo info : infoList) {
                PhoneStateListener phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);
                        callListener(listener, info.subscriptionId, state, incomingNumber);
                    }
                };

                TelephonyManager specificTelephonyManager = telephonyManager.createForSubscriptionId(info.subscriptionId);
                specificTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

                mTelephonyManagers.add(specificTelephonyManager);
                mPhoneStatesListeners.add(phoneStateListener);
            }
        }

        // Always registered, and last, so it sits at the end of both lists.
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);

                callListener(listener, -1, state, incomingNumber);
            }
        };

        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        mTelephonyManagers.add(telephonyManager);
        mPhoneStatesListeners.add(phoneStateListener);
    }

    public void stopTelephony() {
        // The two lists are parallel: index i pairs a manager with the listener registered on it.
        for (int i = 0; i < mTelephonyManagers.size(); i++) {
            mTelephonyManagers.get(i).listen(mPhoneStatesListeners.get(i), PhoneStateListener.LISTEN_NONE);
        }
        mTelephonyManagers.clear();
        mPhoneStatesListeners.clear();
    }
}
