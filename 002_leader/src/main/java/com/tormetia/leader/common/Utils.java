package com.tormetia.leader.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Utils {

    private static HashMap<Integer,String> mUserCountry = new HashMap<>();
    private static ServiceHandler serviceHandler = null;

    /**
     * Get user country code
     * @return Country code
     */
    public static String getUserCountry(Context context, int subscriptionID)
    {
        if (mUserCountry.containsKey(subscriptionID))
        {
            return mUserCountry.get(subscriptionID);
        }
        String country = null;
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= 24 && subscriptionID != -1)
            {
                tm = tm.createForSubscriptionId(subscriptionID);
            }
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is unreliable on CDMA
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is availble
                    country = networkCountry;
                }
            }
            if (country == null) {
                final String simCountry = tm.getSimCountryIso();
                if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                    country = simCountry;
                }
            }
        }
        catch (Exception e) { Log.e("ERROR", "Exception while detecting Country:" + e);}
        String answer = (country == null ? "us" : country).toUpperCase(Locale.US);
        mUserCountry.put(subscriptionID, answer);
        return answer;
    }

    private static SmsManager getSmsManager(Context context, int subscriptionID)
    {
        if (Build.VERSION.SDK_INT < 22)
        {
            return SmsManager.getDefault();
        }
        if (subscriptionID != -1)
        {
            SmsManager manager = SmsManager.getSmsManagerForSubscriptionId(subscriptionID);
            if (manager != null)
            {
                return manager;
            }
        }
        return SmsManager.getDefault();
    }

    public static boolean hasTextMessageCapability(Context context, int subscriptionID, String phoneNumber)
    {
        return !getUserCountry(context, subscriptionID).equals("IL") || phoneNumber.startsWith("05") || phoneNumber.startsWith("+9725");
    }

    /**
     * Send text messages
     * @param subscriptionID Subscription ID
     * @param phoneNumber Phone number
     * @param message Message text
     */
    public static void sendSMS(final Context context, boolean useHelper, final int subscriptionID, final String phoneNumber, final String message)
    {
        if (TextUtils.isEmpty(phoneNumber))
        {
            return;
        }
        if (!PermissionsManager.hasPermissions(context, new String[]{Manifest.permission.SEND_SMS}))
        {
            if (useHelper)
            {
                if (serviceHandler == null)
                {
                    serviceHandler = new ServiceHandler(context, "com.tormetia.leader.helper.HelperService", "com.tormetia.leader.helper");
                }
                serviceHandler.serviceCall(new ServiceHandler.OnServiceCallReady() {
                    @Override
                    public void onServiceCallReady(IBinder binder) {
                        if (binder != null)
                        {
                            try {
                                IHelperServiceInterface service = IHelperServiceInterface.Stub.asInterface(binder);
                                service.sendSMS(subscriptionID, phoneNumber, message);
                            } catch (RemoteException e) {
                                Log.e("ERROR", "Exception while sending SMS through helper:" + e);
                            }
                        }
                    }
                });
            }
            return;
        }

        SmsManager smsManager = getSmsManager(context, subscriptionID);
        try
        {
            ArrayList<String> parts = smsManager.divideMessage(message);
            smsManager.sendMultipartTextMessage(phoneNumber, null, parts, null, null);
        } catch (Exception e) { Log.e("ERROR", "Exception while sending SMS:" + e); }
    }

    public static void sendMultipleSMS(Context context, boolean useHelper, final int subscriptionID, final List<String> phoneNumbers, final String message)
    {
        if (!PermissionsManager.hasPermissions(context, new String[]{Manifest.permission.SEND_SMS}))
        {
            if (useHelper)
            {
                if (serviceHandler == null)
                {
                    serviceHandler = new ServiceHandler(context, "com.tormetia.leader.helper.HelperService", "com.tormetia.leader.helper");
                }
                serviceHandler.serviceCall(new ServiceHandler.OnServiceCallReady() {
                    @Override
                    public void onServiceCallReady(IBinder binder) {
                        if (binder != null)
                        {
                            try {
                                IHelperServiceInterface service = IHelperServiceInterface.Stub.asInterface(binder);
                                service.sendMultipleSMS(subscriptionID, phoneNumbers, message);
                            } catch (RemoteException e) {

                            }
                        }
                    }
                });
            }
            return;
        }

        SmsManager smsManager = getSmsManager(context, subscriptionID);

        try
        {
            ArrayList<String> parts = smsManager.divideMessage(message);
            for (String phoneNumber : phoneNumbers)
            {
                try
                {
                    smsManager.sendMultipartTextMessage(phoneNumber, null, parts, null, null);
                } catch (Exception e) {
                    Log.e("ERROR", "Exception while sending SMS:" + e);
                }
            }

        } catch (Exception e) {
            Log.e("ERROR", "Exception while sending SMS:" + e);
        }
    }

    private static void deleteSMS(Context context, String message, String number)
    {
        try {

            Cursor cursor = context.getContentResolver().query(
                    Uri.parse("content://pref_text_messages/inbox"),
                    new String[]{"_id", "thread_id", "address",
                            "person", "date", "body"}, "read=0", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(0);
                    long threadId = cursor.getLong(1);
                    String address = cursor.getString(2);
                    String body = cursor.getString(5);
                    String name = cursor.getString(3);
                    Log.e("log>>>", "0>" + cursor.getString(0) + "1>"
                            + cursor.getString(1) + "2>"
                            + cursor.getString(2) + "<-1>"
                            + cursor.getString(3) + "4>"
                            + cursor.getString(4) + "5>"
                            + cursor.getString(5));
                    Log.e("log>>>", "date" + cursor.getString(0));
                    if (message.equals(body) && address.equals(number)) {
                        context.getContentResolver().delete(
                                Uri.parse("content://pref_text_messages/"
                                        + id), "date=?",
                                new String[]{cursor.getString(4)});
                        Log.e("log>>>", "Delete success.........");
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.e("log>>>", e.toString());
        }
    }

    public static class SimInfo
    {
        public String displayName;
        public int subscriptionId;
    }

    public static List<SimInfo> getSimCards(Context context)
    {
        ArrayList<SimInfo> result = new ArrayList<SimInfo>();
        if (Build.VERSION.SDK_INT >= 22 && PermissionsManager.hasPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE})) {
            SubscriptionManager subscriptions = (SubscriptionManager)context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> subscriptionInfos = subscriptions.getActiveSubscriptionInfoList();
            if (subscriptionInfos != null) {
                for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
                    SimInfo resultInfo = new SimInfo();
                    resultInfo.subscriptionId = subscriptionInfo.getSubscriptionId();
                    resultInfo.displayName = "SIM " + (subscriptionInfo.getSimSlotIndex() + 1) + " (" + subscriptionInfo.getDisplayName() + ")";
                    String number = subscriptionInfo.getNumber();
                    if (!TextUtils.isEmpty(number)) {
                        resultInfo.displayName += " - " + number;
                    }
                    result.add(resultInfo);
                }
            }
        }
        return result;
    }

    public static boolean hasSubscriptionId(Context context, int subscriptionId)
    {
        List<SimInfo> simCards = getSimCards(context);
        for (SimInfo simCard : simCards)
        {
            if (simCard.subscriptionId == subscriptionId)
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWhatsAppInstalled(Context context) {
        if (isAppInstalled(context, "com.whatsapp")) {
            return true;
        }
        else if (isAppInstalled(context, "com.whatsapp.w4b")) {
            return true;
        }
        return false;
    }

}
