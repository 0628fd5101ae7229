package com.tormetia.leader.managers;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tormetia.leader.R;

import com.tormetia.leader.common.Coupon;
import com.tormetia.leader.db.BusinessProfile;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.ui.CsvFileImport.CsvFileImportAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The leader app's settings and state, kept in the app-wide default preferences of
 * com.tormetia.leader.common.Prefs.
 */
public class Prefs extends com.tormetia.leader.common.Prefs {

    public enum ListOrder {
        Alphabet,
        DateAdded,
        DateEvent
    }

    public enum TransferPreference {
        WIFI_ONLY,
        ANY
    }

    /**
     * The billing stand-in (utils.billing) checks no signatures, so no store key is kept.
     */
    public static String base64EncodedPublicKey() {
        return "";
    }

    // Shown messages

    /**
     * How often the message with this id was marked shown; 0 when never.
     */
    public static int getShowedMessageID(Context context, String id) {
        return getSharedPreferences(context).getInt("showedMessage_" + id, 0);
    }

    /**
     * Stores the value and the time it was set.
     */
    public static void setShowedMessageID(Context context, String id, int value) {
        getSharedPreferences(context).edit()
                .putInt("showedMessage_" + id, value)
                .putLong("showedMessageDate_" + id, new Date().getTime())
                .apply();
    }

    /**
     * When the message was last marked shown; the epoch when never.
     */
    public static Date getShowedMessageIDDate(Context context, String id) {
        return new Date(getSharedPreferences(context).getLong("showedMessageDate_" + id, 0));
    }

    public static boolean getShowWhatsNew(Context context) {
        return getSharedPreferences(context).getBoolean("showWhatsNew", false);
    }

    public static void setShowWhatsNew(Context context, boolean show) {
        getSharedPreferences(context).edit().putBoolean("showWhatsNew", show).apply();
    }

    // Install

    public static void setReferrer(Context context, String referrer) {
        getSharedPreferences(context).edit().putString("referrer", referrer).apply();
    }

    // Purchases

    /**
     * Stores the owned SKU under "purchased". When nothing is owned any more, the SKU owned before
     * is kept under "canceled".
     */
    public static void setPurchased(Context context, String sku, long purchaseTime) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        String previous = prefs.getString("purchased", null);
        if (TextUtils.isEmpty(sku) && !TextUtils.isEmpty(previous))
            editor.putString("canceled", previous);
        editor.putString("purchased", sku)
                .putLong("purchasedTime", purchaseTime)
                .apply();
    }

    /**
     * True when a paid SKU is owned.
     */
    public static boolean getPaid(Context context) {
        return !TextUtils.isEmpty(getSharedPreferences(context).getString("purchased", null));
    }

    /**
     * True when a paid SKU is owned or a coupon is active.
     */
    public static boolean getPurchased(Context context) {
        return getPaid(context) || getCurrentCouponValidUntil(context).after(new Date());
    }

    /**
     * Free users get the limited feature set.
     */
    public static boolean getShouldLimitFeatures(Context context) {
        return !getPurchased(context);
    }

    // Coupons

    /**
     * The coupon last applied, or null when none.
     */
    public static Coupon getCurrentCoupon(Context context) {
        String couponString = getSharedPreferences(context).getString("currentCoupon", null);
        return TextUtils.isEmpty(couponString) ? null : new Coupon(couponString);
    }

    /**
     * Until when the current coupon counts as purchased; the epoch when no coupon was applied.
     */
    public static Date getCurrentCouponValidUntil(Context context) {
        return new Date(getSharedPreferences(context).getLong("currentCouponValidUntil", 0));
    }

    /**
     * Applies a coupon once: it grants its free days from now and is remembered as used. Returns
     * false, changing nothing, when it was used before.
     */
    public static boolean setCurrentCoupon(Context context, Coupon coupon) {
        String couponString = coupon.getCouponString();
        if (isUsedCoupon(context, couponString))
            return false;

        Set<String> used = new LinkedHashSet<>(getUsedCoupons(context));
        used.add(couponString);
        long validUntil = new Date().getTime() + coupon.getExtraData() * 24L * 60 * 60 * 1000;
        getSharedPreferences(context).edit()
                .putString("currentCoupon", couponString)
                .putLong("currentCouponValidUntil", validUntil)
                .putStringSet("usedCoupons", used)
                .apply();
        return true;
    }

    public static Set<String> getUsedCoupons(Context context) {
        return getSharedPreferences(context).getStringSet("usedCoupons", new LinkedHashSet<String>());
    }

    public static boolean isUsedCoupon(Context context, String couponString) {
        return getUsedCoupons(context).contains(couponString);
    }

    // Free-use limits

    /**
     * How many times a free user may use the feature.
     */
    public static int getFeatureMaxUse(Context context, String feature) {
        return 10;
    }

    /**
     * Uses of the feature left to a free user; paying and coupon users always have all of them.
     */
    public static long getUsedFeatureLeft(Context context, String feature) {
        int max = getFeatureMaxUse(context, feature);
        if (getPurchased(context))
            return max;
        return Math.max(0, max - getSharedPreferences(context).getLong("usedFeature_" + feature, 0));
    }

    /**
     * Counts more uses of the feature.
     */
    public static void setUsedFeature(Context context, String feature, int count) {
        SharedPreferences prefs = getSharedPreferences(context);
        prefs.edit().putLong("usedFeature_" + feature, prefs.getLong("usedFeature_" + feature, 0) + count).apply();
    }

    public static boolean getUpgradeUsedFreeTrial(Context context) {
        return getSharedPreferences(context).getBoolean("upgradeUsedFreeTrial", false);
    }

    public static void setUpgradeUsedFreeTrial(Context context, boolean used) {
        getSharedPreferences(context).edit().putBoolean("upgradeUsedFreeTrial", used).apply();
    }

    // Launches

    /**
     * Records that the app's screens were just opened, and counts it as one launch.
     */
    public static void setLaunchedUINow(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        prefs.edit()
                .putLong("launchUITime", new Date().getTime())
                .putLong("launchCount", prefs.getLong("launchCount", 0) + 1)
                .apply();
    }

    /**
     * When the app's screens were last opened, or null when never.
     */
    public static Date getLaunchUITime(Context context) {
        long time = getSharedPreferences(context).getLong("launchUITime", 0);
        return time != 0 ? new Date(time) : null;
    }

    public static long getLaunchCount(Context context) {
        return getSharedPreferences(context).getLong("launchCount", 0);
    }

    /**
     * The date the app was first opened; stored on the first call.
     */
    public static Date getFirstOpenDate(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        long time = prefs.getLong("firstOpenDate", 0);
        if (time == 0) {
            time = new Date().getTime();
            prefs.edit().putLong("firstOpenDate", time).apply();
        }
        return new Date(time);
    }

    public static boolean getWelcomeComplete(Context context) {
        return getSharedPreferences(context).getBoolean("welcomeComplete", false);
    }

    public static void setWelcomeComplete(Context context, boolean complete) {
        getSharedPreferences(context).edit().putBoolean("welcomeComplete", complete).apply();
    }

    public static boolean getCallLogImported(Context context) {
        return getSharedPreferences(context).getBoolean("callLogImported", false);
    }

    public static void setCallLogImported(Context context, boolean imported) {
        getSharedPreferences(context).edit().putBoolean("callLogImported", imported).apply();
    }

    // One-time hints

    public static boolean getShowedDragToMove(Context context) {
        return getSharedPreferences(context).getBoolean("showedDragToMove", false);
    }

    public static void setShowedDragToMove(Context context, boolean showed) {
        getSharedPreferences(context).edit().putBoolean("showedDragToMove", showed).apply();
    }

    public static boolean getShowedArchiveAction(Context context) {
        return getSharedPreferences(context).getBoolean("showedArchiveAction", false);
    }

    public static void setShowedArchiveAction(Context context, boolean showed) {
        getSharedPreferences(context).edit().putBoolean("showedArchiveAction", showed).apply();
    }

    public static boolean getShowedUnarchiveAction(Context context) {
        return getSharedPreferences(context).getBoolean("showedUnarchiveAction", false);
    }

    public static void setShowedUnarchiveAction(Context context, boolean showed) {
        getSharedPreferences(context).edit().putBoolean("showedUnarchiveAction", showed).apply();
    }

    public static boolean getShowedRemoveMissedCallMessage(Context context) {
        return getSharedPreferences(context).getBoolean("showedRemoveMissedCallMessage", false);
    }

    public static void setShowedRemoveMissedCallMessage(Context context, boolean showed) {
        getSharedPreferences(context).edit().putBoolean("showedRemoveMissedCallMessage", showed).apply();
    }

    // Lists

    public static ListOrder getCustomersListOrder(Context context) {
        return ListOrder.valueOf(getSharedPreferences(context).getString("customersListOrder", ListOrder.Alphabet.name()));
    }

    public static void setCustomersListOrder(Context context, ListOrder order) {
        getSharedPreferences(context).edit().putString("customersListOrder", order.name()).apply();
    }

    public static ListOrder getLeadsListOrder(Context context) {
        return ListOrder.valueOf(getSharedPreferences(context).getString("leadsListOrder", ListOrder.DateEvent.name()));
    }

    public static void setLeadsListOrder(Context context, ListOrder order) {
        getSharedPreferences(context).edit().putString("leadsListOrder", order.name()).apply();
    }

    public static boolean getLabelsShowInCustomersList(Context context) {
        return getSharedPreferences(context).getBoolean("labelsShowInCustomersList", true);
    }

    public static void setLabelsShowInCustomersList(Context context, boolean show) {
        getSharedPreferences(context).edit().putBoolean("labelsShowInCustomersList", show).apply();
    }

    // Leads

    public static boolean getLeadsIncludeIncomingCallFromUnidentified(Context context) {
        return getSharedPreferences(context).getBoolean("leadsIncludeIncomingCallFromUnidentified", true);
    }

    public static boolean getLeadsIncludeOutgoingCallToUnidentified(Context context) {
        return getSharedPreferences(context).getBoolean("leadsIncludeOutgoingCallToUnidentified", true);
    }

    public static boolean getLeadsIncludeIncomingOutgoingCallFromContact(Context context) {
        return getSharedPreferences(context).getBoolean("leadsIncludeIncomingOutgoingCallFromContact", true);
    }

    public static void setLeadsIncludeIncomingOutgoingCallFromContact(Context context, boolean include) {
        getSharedPreferences(context).edit().putBoolean("leadsIncludeIncomingOutgoingCallFromContact", include).apply();
    }

    // SIM cards

    /**
     * The subscription id of the SIM whose country formats numbers; -1 for the device default.
     */
    public static int getSimCardsDefaultSimSubscriptionId(Context context) {
        return getSharedPreferences(context).getInt("simCardsDefaultSimSubscriptionId", -1);
    }

    /**
     * The subscription id of the only SIM whose calls are handled; -1 for all SIMs.
     */
    public static int getSimCardsUseSimSubscriptionId(Context context) {
        return getSharedPreferences(context).getInt("simCardsUseSimSubscriptionId", -1);
    }

    // Call view

    public static boolean getCallViewEnabled(Context context) {
        return getSharedPreferences(context).getBoolean("callViewEnabled", true);
    }

    public static boolean getCallViewAutoExpand(Context context) {
        return getSharedPreferences(context).getBoolean("callViewAutoExpand", false);
    }

    /**
     * Seconds after the call ends before the call view closes by itself; -1 never.
     */
    public static int getCallViewAutoCloseDelay(Context context) {
        return getSharedPreferences(context).getInt("callViewAutoCloseDelay", 5);
    }

    public static int getCallViewY(Context context) {
        return getSharedPreferences(context).getInt("callViewY", 0);
    }

    public static void setCallViewY(Context context, int y) {
        getSharedPreferences(context).edit().putInt("callViewY", y).apply();
    }

    // Notifications

    public static boolean getMissedCallsNotificationVibrate(Context context) {
        return getSharedPreferences(context).getBoolean("missedCallsNotificationVibrate", true);
    }

    public static Uri getMissedCallsNotificationRingtone(Context context) {
        return Uri.parse(getSharedPreferences(context).getString("missedCallsNotificationRingtone",
                Settings.System.DEFAULT_NOTIFICATION_URI.toString()));
    }

    public static boolean getReminderVibrate(Context context) {
        return getSharedPreferences(context).getBoolean("reminderVibrate", true);
    }

    public static Uri getReminderRingtone(Context context) {
        return Uri.parse(getSharedPreferences(context).getString("reminderRingtone",
                Settings.System.DEFAULT_NOTIFICATION_URI.toString()));
    }

    /**
     * The missed calls shown in the notification: first from customers, then from leads.
     */
    public static Pair<Integer, Integer> getMissedCallsNotificationCurrentCount(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        return new Pair<>(prefs.getInt("missedCallsFromCustomersCount", 0), prefs.getInt("missedCallsFromLeadsCount", 0));
    }

    public static void setMissedCallsNotificationCurrentCount(Context context, int fromCustomers, int fromLeads) {
        getSharedPreferences(context).edit()
                .putInt("missedCallsFromCustomersCount", fromCustomers)
                .putInt("missedCallsFromLeadsCount", fromLeads)
                .apply();
    }

    public static int getRemindersTriggeredNotificationCurrentCount(Context context) {
        return getSharedPreferences(context).getInt("remindersTriggeredCount", 0);
    }

    public static void setRemindersTriggeredNotificationCurrentCount(Context context, int count) {
        getSharedPreferences(context).edit().putInt("remindersTriggeredCount", count).apply();
    }

    // Backup

    public static TransferPreference getBackupTransferNetwork(Context context) {
        return TransferPreference.valueOf(getSharedPreferences(context).getString("backupTransferNetwork", TransferPreference.WIFI_ONLY.name()));
    }

    public static void setBackupTransferNetwork(Context context, TransferPreference preference) {
        getSharedPreferences(context).edit().putString("backupTransferNetwork", preference.name()).apply();
    }

    // Messages

    public static boolean getMultiMessageIncludeCredit(Context context) {
        return getSharedPreferences(context).getBoolean("multiMessageIncludeCredit", true);
    }

    public static void setMultiMessageIncludeCredit(Context context, boolean include) {
        getSharedPreferences(context).edit().putBoolean("multiMessageIncludeCredit", include).apply();
    }

    public static boolean getDoneCallMessageEnabled(Context context) {
        return getSharedPreferences(context).getBoolean("doneCallMessageEnabled", false);
    }

    public static void setDoneCallMessageEnabled(Context context, boolean enabled) {
        getSharedPreferences(context).edit().putBoolean("doneCallMessageEnabled", enabled).apply();
    }

    public static boolean getMissedCallFromCustomerMessageEnabled(Context context) {
        return getSharedPreferences(context).getBoolean("missedCallFromCustomerMessageEnabled", false);
    }

    public static void setMissedCallFromCustomerMessageEnabled(Context context, boolean enabled) {
        getSharedPreferences(context).edit().putBoolean("missedCallFromCustomerMessageEnabled", enabled).apply();
    }

    public static boolean getMissedCallFromLeadMessageEnabled(Context context) {
        return getSharedPreferences(context).getBoolean("missedCallFromLeadMessageEnabled", false);
    }

    public static void setMissedCallFromLeadMessageEnabled(Context context, boolean enabled) {
        getSharedPreferences(context).edit().putBoolean("missedCallFromLeadMessageEnabled", enabled).apply();
    }

    // Quotations

    public static int getQuotationValidDays(Context context) {
        return getSharedPreferences(context).getInt("quotationValidDays", 14);
    }

    public static double getTaxRate(Context context) {
        return getSharedPreferences(context).getFloat("taxRate", 0f);
    }

    public static boolean getQuotationEnterPriceIncludeTax(Context context) {
        return getSharedPreferences(context).getBoolean("quotationEnterPriceIncludeTax", true);
    }

    public static boolean getQuotationsIncludeTotal(Context context) {
        return getSharedPreferences(context).getBoolean("quotationsIncludeTotal", true);
    }

    public static boolean getQuotationsAutoCreateFollowup(Context context) {
        return getSharedPreferences(context).getBoolean("quotationsAutoCreateFollowup", true);
    }

    public static int getQuotationsAutoCreateFollowupDays(Context context) {
        return getSharedPreferences(context).getInt("quotationsAutoCreateFollowupDays", 7);
    }

    public static String getQuotationsFooterText(Context context) {
        return getSharedPreferences(context).getString("quotationsFooterText", "");
    }

    /**
     * The currency of the app's locale, or of the device's when the app's names no country,
     * unless one was chosen.
     */
    public static Currency getAppCurrency(Context context) {
        String code = getSharedPreferences(context).getString("appCurrency", null);
        if (!TextUtils.isEmpty(code))
            return Currency.getInstance(code);
        try {
            return Currency.getInstance(getAppLocale(context));
        } catch (IllegalArgumentException e) {
            return Currency.getInstance(Locale.getDefault());
        }
    }

    /**
     * The next quotation number; with increment set, it is taken and the counter moves on.
     */
    public static String getNextQuotationNumber(Context context, boolean increment) {
        SharedPreferences prefs = getSharedPreferences(context);
        int number = prefs.getInt("nextQuotationNumber", 1);
        if (increment)
            prefs.edit().putInt("nextQuotationNumber", number + 1).apply();
        return String.valueOf(number);
    }

    // Locale

    /**
     * The locale chosen in the app, or the device's when none was chosen.
     */
    public static Locale getAppLocale(Context context) {
        String tag = getSharedPreferences(context).getString("appLocale", null);
        return TextUtils.isEmpty(tag) ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    /**
     * Stores the locale; returns true when it differs from the one stored before.
     */
    public static boolean setAppLocale(Context context, Locale locale) {
        String tag = locale.toLanguageTag();
        SharedPreferences prefs = getSharedPreferences(context);
        if (TextUtils.equals(prefs.getString("appLocale", null), tag))
            return false;
        prefs.edit().putString("appLocale", tag).commit();
        return true;
    }

    /**
     * The locales that the app's resources are available in.
     */
    public static Locale[] getAvailableLocales(Context context) {
        Set<String> tags = new LinkedHashSet<>();
        for (String tag : context.getAssets().getLocales()) {
            if (!TextUtils.isEmpty(tag))
                tags.add(tag);
        }
        if (tags.isEmpty())
            tags.add(Locale.getDefault().toLanguageTag());
        List<Locale> locales = new ArrayList<>();
        for (String tag : tags)
            locales.add(Locale.forLanguageTag(tag));
        return locales.toArray(new Locale[0]);
    }

    /**
     * A context whose configuration uses the locale chosen in the app.
     */
    public static Context getConfigurationContext(Context base) {
        Locale locale = getAppLocale(base);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    // Version: remote config marks a stale version code with "stale_version_<versionCode>" = true.

    public static void fetchRemoteConfig(Context context) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    public static boolean isCurrentVersionStale(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return FirebaseRemoteConfig.getInstance().getBoolean("stale_version_" + info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getStoreLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    // Credit lines added to messages sent from the app.

    public static String getCreditText(Context context) {
        return context.getString(R.string.credit_text, context.getString(R.string.app_name), getStoreLink(context));
    }

    public static String getRecommendCreditText(Context context) {
        return context.getString(R.string.app_recommendation, context.getString(R.string.app_name), getStoreLink(context));
    }

    public static String getSmsMultiCreditText(Context context) {
        return getCreditText(context);
    }

    public static String getSendDocumentCreditText(Context context) {
        return getCreditText(context);
    }

    public static String getQuotationCreditText(Context context) {
        return getCreditText(context);
    }

    public static String getShareCustomersLinkToApp(Context context) {
        return getCreditText(context);
    }

    // Free users always send the credit line; paying users choose.

    public static boolean getQuotationIncludeCredit(Context context) {
        return getShouldLimitFeatures(context) || getSharedPreferences(context).getBoolean("quotationIncludeCredit", true);
    }

    public static boolean getDoneCallMessageIncludeCredit(Context context) {
        return getShouldLimitFeatures(context) || getSharedPreferences(context).getBoolean("doneCallMessageIncludeCredit", true);
    }

    public static boolean getMissedCallFromCustomerMessageIncludeCredit(Context context) {
        return getShouldLimitFeatures(context) || getSharedPreferences(context).getBoolean("missedCallFromCustomerMessageIncludeCredit", true);
    }

    public static boolean getMissedCallFromLeadMessageIncludeCredit(Context context) {
        return getShouldLimitFeatures(context) || getSharedPreferences(context).getBoolean("missedCallFromLeadMessageIncludeCredit", true);
    }

    private static String withCredit(Context context, String message, boolean includeCredit) {
        return includeCredit ? message + "\n\n" + getCreditText(context) : message;
    }

    public static String getDoneCallMessage(Context context, boolean includeCredit) {
        return withCredit(context, getSharedPreferences(context).getString("doneCallMessage",
                context.getString(R.string.done_call_message_default)), includeCredit);
    }

    public static String getMissedCallFromCustomerMessage(Context context, boolean includeCredit) {
        return withCredit(context, getSharedPreferences(context).getString("missedCallFromCustomerMessage",
                context.getString(R.string.missed_call_from_customer_message_default)), includeCredit);
    }

    public static String getMissedCallFromLeadMessage(Context context, boolean includeCredit) {
        return withCredit(context, getSharedPreferences(context).getString("missedCallFromLeadMessage",
                context.getString(R.string.missed_call_from_lead_message_default)), includeCredit);
    }

    // Store SKUs

    public static String getSkuMonthly(Context context) {
        return "pro_monthly";
    }

    public static String getSkuYearly(Context context) {
        return "pro_yearly";
    }

    public static String getSkuYearlyDiscount(Context context) {
        return "pro_yearly_discount";
    }

    public static String getSkuTry(Context context) {
        return "pro_try";
    }

    /**
     * The discounted SKU a discount coupon buys, or null when the coupon gives no discount.
     */
    public static String getSkuForCoupon(Context context, Coupon coupon) {
        switch (coupon.getCouponType()) {
            case Coupon.COUPON_TYPE_DISCOUNT_YEARLY:
                return getSkuYearlyDiscount(context);
            case Coupon.COUPON_TYPE_DISCOUNT_MONTHLY:
                return "pro_monthly_discount";
            default:
                return null;
        }
    }

    // Which upgrade offers show, set by remote config.

    public static boolean offerTryThenPurchase(Context context) {
        return FirebaseRemoteConfig.getInstance().getBoolean("offer_try_then_purchase") && !getUpgradeUsedFreeTrial(context);
    }

    public static boolean offerTryNoCommitment(Context context) {
        return FirebaseRemoteConfig.getInstance().getBoolean("offer_try_no_commitment") && !getUpgradeUsedFreeTrial(context);
    }

    // Account

    /**
     * Keeps the device's first Google account name (for backups) once the accounts permission is granted.
     */
    public static void setAccountNameIfNotSetAndHavePermission(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        if (prefs.getString("accountName", null) != null
                || ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
            return;
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length > 0)
            prefs.edit().putString("accountName", accounts[0].name).apply();
    }

    /**
     * What the backup records about the user: the account, purchase and usage state.
     */
    public static Map<String, Object> createUserInfoMap(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        Map<String, Object> map = new HashMap<>();
        map.put("accountName", prefs.getString("accountName", ""));
        map.put("purchased", prefs.getString("purchased", ""));
        map.put("purchasedTime", prefs.getLong("purchasedTime", 0));
        map.put("launchCount", getLaunchCount(context));
        map.put("locale", Locale.getDefault().toString());
        return map;
    }
    // com.tormetia.leader.db.DbHelper, com.tormetia.leader.ui.CsvFileImport.CsvFileImportAsyncTask,

    // Business profile: kept in the businesses table (DbHelper.get/setBusinessProfile).

    public static BusinessProfile getBusinessProfile(Context context) {
        return DbHelper.getInstance(context).getBusinessProfile();
    }

    public static String getBusinessName(Context context) {
        return getBusinessProfile(context).name;
    }

    public static void setBusinessName(Context context, String name) {
        BusinessProfile profile = getBusinessProfile(context);
        profile.name = name;
        DbHelper.getInstance(context).setBusinessProfile(profile);
    }

    public static String getBusinessDesc(Context context) {
        return getBusinessProfile(context).description;
    }

    public static void setBusinessDesc(Context context, String description) {
        BusinessProfile profile = getBusinessProfile(context);
        profile.description = description;
        DbHelper.getInstance(context).setBusinessProfile(profile);
    }

    public static String getBusinessOpen(Context context) {
        return getBusinessProfile(context).openHours;
    }

    public static void setBusinessOpen(Context context, String openHours) {
        BusinessProfile profile = getBusinessProfile(context);
        profile.openHours = openHours;
        DbHelper.getInstance(context).setBusinessProfile(profile);
    }

    public static String getBusinessAddress(Context context) {
        return getBusinessProfile(context).address;
    }

    public static void setBusinessAddress(Context context, String address) {
        BusinessProfile profile = getBusinessProfile(context);
        profile.address = address;
        DbHelper.getInstance(context).setBusinessProfile(profile);
    }

    public static String getBusinessEmail(Context context) {
        return getBusinessProfile(context).email;
    }

    public static void setBusinessEmail(Context context, String email) {
        BusinessProfile profile = getBusinessProfile(context);
        profile.email = email;
        DbHelper.getInstance(context).setBusinessProfile(profile);
    }

    public static String getBusinessPhone(Context context) {
        return getBusinessProfile(context).phoneNumber;
    }

    public static void setBusinessPhone(Context context, String phoneNumber) {
        BusinessProfile profile = getBusinessProfile(context);
        profile.phoneNumber = phoneNumber;
        DbHelper.getInstance(context).setBusinessProfile(profile);
    }

    // The businesses table has no WhatsApp column, so the number is kept in the preferences.
    public static void setBusinessWhatsAppNumber(Context context, String phoneNumber) {
        getSharedPreferences(context).edit().putString("businessWhatsAppNumber", phoneNumber).apply();
    }

    // CSV import: header text -> field, stored as a JSON object of field names.

    public static HashMap<String, CsvFileImportAsyncTask.Field> getCsvFieldsMapping(Context context) {
        HashMap<String, CsvFileImportAsyncTask.Field> mapping = new HashMap<>();
        try {
            JSONObject json = new JSONObject(getSharedPreferences(context).getString("csvFieldsMapping", "{}"));
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mapping.put(key, CsvFileImportAsyncTask.Field.valueOf(json.getString(key)));
            }
        } catch (JSONException | IllegalArgumentException e) {
            Analytics.logException(context, e);
        }
        return mapping;
    }

    public static void setCsvFieldsMapping(Context context, java.util.Map<String, CsvFileImportAsyncTask.Field> mapping) {
        JSONObject json = new JSONObject();
        try {
            for (java.util.Map.Entry<String, CsvFileImportAsyncTask.Field> entry : mapping.entrySet())
                json.put(entry.getKey(), entry.getValue().name());
        } catch (JSONException e) {
            Analytics.logException(context, e);
        }
        getSharedPreferences(context).edit().putString("csvFieldsMapping", json.toString()).apply();
    }

    // Database upkeep: opening the database runs any pending schema upgrade (DbHelper.onUpgrade);
    // the statistics are recalculated once a day, or at once when forced.
    public static void updateDatabase(Context context, boolean force) {
        SharedPreferences prefs = getSharedPreferences(context);
        long last = prefs.getLong("databaseUpdatedTime", 0);
        if (!force && System.currentTimeMillis() - last < android.text.format.DateUtils.DAY_IN_MILLIS)
            return;
        DbHelper.getInstance(context).getWritableDatabase();
        DbHelper.getInstance(context).recalculateStatistics();
        prefs.edit().putLong("databaseUpdatedTime", System.currentTimeMillis()).apply();
    }
}
