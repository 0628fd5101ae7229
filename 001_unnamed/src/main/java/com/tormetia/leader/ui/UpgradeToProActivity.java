/*
 * Shows a subscription upgrade screen that loads prices from Google Play Billing, starts purchases
 * and applies coupons. onCreate records why the screen was opened and picks an optional sale SKU,
 * either from a campaign that is running now or from a running countdown. It then connects the
 * BillingClient. Once connected, it checks owned subscriptions through IabHelper, queries SKU
 * details, fills the price labels and reveals the buttons through updateButtons. The click
 * handlers call purchase, which launches the billing flow, and onPurchasesUpdated stores the
 * result in Prefs, acknowledges it, logs it and closes the screen. mSkuDetailsList stays null
 * until the query succeeds, and that null keeps the purchase buttons hidden.
 */
package com.tormetia.leader.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.tormetia.leader.utils.billing.IabException;
import com.tormetia.leader.utils.billing.IabHelper;
import com.tormetia.leader.utils.billing.Inventory;
import com.tormetia.leader.R;
import com.tormetia.leader.common.Coupon;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.utils.ReverseChronometer;
import com.tormetia.leader.utils.ScheduledCampaigns;
import com.tormetia.leader.utils.Utils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * The activity is registered as the BillingClient's PurchasesUpdatedListener in onCreate, so
 * results of every billing flow it launches arrive in onPurchasesUpdated.
 */
public class UpgradeToProActivity extends BaseActivity
        implements PurchasesUpdatedListener {

    /**
     * Intent extra holding a coupon string that is applied automatically once SKU details have
     * loaded.
     */
    public static final String APPLY_COUPON = "applyCoupon";
    /**
     * Intent extra holding one of the REASON_* values below; updateCouponText maps each of them to
     * a banner string, and getReasonStringForAnalytics reports it.
     */
    public static final String REASON_CODE = "reasonCode";
    public static final String REASON_EXPORT = "Export";
    public static final String REASON_REMINDERS = "Reminders";
    public static final String REASON_LOGO = "Logo";
    public static final String REASON_SHARE = "Share";
    public static final String REASON_QUOTATIONS = "Quotations";
    public static final String REASON_REMOVE_CREDIT = "Remove Credit";
    /**
     * Coupon used by the no-commitment trial option; its getExtraData value is the day count shown
     * on that option and in its confirmation dialog.
     */
    private static final String COUPON_TRIAL = "TRY-10D";
    /**
     * SharedPreferences key for the set of every reason code this screen has ever been opened
     * with.
     */
    private static final String PREF_REASONS = "UpgradeToPro.Reasons";
    private static final String COUPON_FACEBOOKSHARE = "FACEBOOKSHARE";

    /**
     * Created in onCreate and set to null in onDestroy, so it must not be used after the activity
     * is destroyed.
     */
    private BillingClient mBillingClient;
    /**
     * Null until a SKU details query succeeds. updateButtons treats null as still loading, and
     * purchase falls back to a fresh query when a SKU is not in this list.
     */
    private List<SkuDetails> mSkuDetailsList;
    private String mReasonCode;
    /**
     * A null title with a non-null mSaleSku means the sale comes from the countdown, so
     * updateButtons shows the chronometer instead of a title.
     */
    private String mSaleTitle;
    private String mSaleSku;
    /**
     * Cleared just before it is applied, so the automatic coupon runs at most once per activity
     * instance.
     */
    private String mApplyCoupon;
    /**
     * Once true, the banner shows the active coupon instead of the reason text, even when a reason
     * code was passed in.
     */
    private boolean mIgnoreReasonCode = false;
    /**
     * Set only after the billing setup or SKU query has finished (successfully or not); until then
     * the button block is invisible with zero alpha.
     */
    private boolean mShowButtons = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is already configured when the content view is
        // attached. ADJUST_NOTHING keeps the keyboard from the coupon dialog from resizing or
        // panning this layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_to_pro);
        mReasonCode = getIntent().getStringExtra(REASON_CODE);
        mApplyCoupon = getIntent().getStringExtra(APPLY_COUPON);
        // The set returned by getStringSet must not be modified, so it is copied into a new
        // TreeSet before the new code is added and stored back.
        if (!TextUtils.isEmpty(mReasonCode)) {
            Set<String> reasons = Prefs.getSharedPreferences(this)
                    .getStringSet(PREF_REASONS, new TreeSet<>());
            Set<String> newReasons = new TreeSet<>(reasons);
            newReasons.add(mReasonCode);
            Prefs.getSharedPreferences(this).edit()
                    .putStringSet(PREF_REASONS, newReasons).apply();
        }
        // The first campaign whose start/end window contains the current time wins, and the loop
        // stops there; later overlapping campaigns are ignored.
        for (ScheduledCampaigns.Campaign campaign : ScheduledCampaigns.getInstance().getCampaigns()) {
            Calendar now = Calendar.getInstance();
            if (now.after(campaign.campaignStart(this)) &&
                    now.before(campaign.campaignEnd(this))) {
                mSaleSku = campaign.sku();
                mSaleTitle = campaign.title(this);
                break;
            }
        }
        // With no active campaign, a running countdown (more than zero seconds left) turns on the
        // yearly discount SKU as the sale. The null title makes updateButtons show the countdown
        // timer.
        if (mSaleSku == null && getCountdownLeft(this) > 0) {
            mSaleSku = Prefs.getSkuYearlyDiscount(this);
            mSaleTitle = null;
        }
        Analytics.logStartCheckout(this, getReasonStringForAnalytics());
        ((TextView) findViewById(R.id.textViewShare)).setText(getString(
                R.string.upgrade_share, new Coupon(COUPON_FACEBOOKSHARE).getExtraData()));
        // enablePendingPurchases is required by this Billing library before build; pending
        // purchases then reach onPurchasesUpdated with a state other than PURCHASED.
        mBillingClient = BillingClient
                .newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // Everything after this point runs asynchronously. The UI stays in its loading state
        // (progress bar shown, buttons hidden) until one of the callbacks below sets mShowButtons
        // and calls updateButtons.
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The callback can arrive after the user has left the screen; returning here
                // avoids touching views and showing dialogs on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                // On setup failure the buttons are "shown", but mSkuDetailsList is still null, so
                // updateButtons keeps the purchase options invisible and only the rest of the
                // button block appears.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    findViewById(R.id.progressBar3).setVisibility(View.GONE);
                    showError(getResponseDesc(billingResult));
                    mShowButtons = true;
                    updateButtons();
                } else {
                    // A null Inventory (query failed) skips the ownership check entirely and goes
                    // straight to loading prices.
                    Inventory result = queryOwnedSubscriptions();
                    if (result != null) {
                        String purchasedType = null;
                        long purchasedTime = (new Date()).getTime();
                        // The loop keeps only the last owned SKU and its purchase time. With no
                        // owned SKUs, purchasedType stays null and the time stays at now, and that
                        // pair is still passed to Prefs.setPurchased.
                        for (String ownedSku : result.getAllOwnedSkus()) {
                            purchasedType = ownedSku;
                            purchasedTime = result.getPurchase(ownedSku).getPurchaseTime();
                        }
                        Prefs.setPurchased(UpgradeToProActivity.this, purchasedType, purchasedTime);
                        // When Prefs now reports the account as paid, the price query is skipped
                        // and mShowButtons stays false, so no purchase buttons ever appear on this
                        // screen.
                        if (Prefs.getPaid(UpgradeToProActivity.this)) {
                            findViewById(R.id.progressBar3).setVisibility(View.GONE);
                            showSuccess(getString(R.string.already_purchased_title),
                                    getString(R.string.already_purchased_message));
                            return;
                        }
                    }
                    // Monthly, yearly and try SKUs are always requested; the sale SKU is added
                    // only when onCreate picked one.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(Prefs.getSkuMonthly(UpgradeToProActivity.this));
                    skuList.add(Prefs.getSkuYearly(UpgradeToProActivity.this));
                    skuList.add(Prefs.getSkuTry(UpgradeToProActivity.this));
                    if (mSaleSku != null) {
                        skuList.add(mSaleSku);
                    }
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    mBillingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    // findViewById below would still work on a finishing activity,
                                    // but showing dialogs or applying a coupon then would not be
                                    // useful, so the response is dropped.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    findViewById(R.id.progressBar3).setVisibility(View.GONE);
                                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                        showError(getResponseDesc(billingResult));
                                        mShowButtons = true;
                                        updateButtons();
                                        return;
                                    }
                                    // Assigning the list before the null check means that, on an
                                    // OK response with a null list, the buttons stay hidden and
                                    // the screen looks as if it is still loading.
                                    mSkuDetailsList = skuDetailsList;
                                    if (mSkuDetailsList != null) {
                                        SkuDetails skuMonthly = null;
                                        SkuDetails skuYearly = null;
                                        SkuDetails skuTry = null;
                                        SkuDetails skuSale = null;
                                        // Each returned SKU is matched against the SKU ids from
                                        // Prefs. A SKU the store did not return leaves its
                                        // variable null, and the label for it is simply not
                                        // filled.
                                        for (SkuDetails skuDetails : mSkuDetailsList) {
                                            if (TextUtils.equals(skuDetails.getSku(), Prefs.getSkuMonthly(UpgradeToProActivity.this))) {
                                                skuMonthly = skuDetails;
                                            } else if (TextUtils.equals(skuDetails.getSku(), Prefs.getSkuYearly(UpgradeToProActivity.this))) {
                                                skuYearly = skuDetails;
                                            } else if (TextUtils.equals(skuDetails.getSku(), Prefs.getSkuTry(UpgradeToProActivity.this))) {
                                                skuTry = skuDetails;
                                            } else if (TextUtils.equals(skuDetails.getSku(), mSaleSku)) {
                                                skuSale = skuDetails;
                                            }
                                        }
                                        // monthly stays 0 when the monthly SKU is missing; every
                                        // later use of it is guarded by a skuMonthly null check,
                                        // so the savings division by monthly * 12 never sees zero.
                                        double monthly = 0;
                                        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Prefs.getAppLocale(UpgradeToProActivity.this));
                                        if (skuMonthly != null) {
                                            // The formatter keeps the app locale for symbol
                                            // placement, but the currency is switched to each
                                            // SKU's own currency before that SKU's price is
                                            // formatted.
                                            currencyFormat.setCurrency(Currency.getInstance(skuMonthly.getPriceCurrencyCode()));
                                            monthly = skuMonthly.getPriceAmountMicros() / 1000000.0;
                                            ((TextView) findViewById(R.id.textViewMonthlyPrice)).setText(
                                                    getString(R.string.upgrade_price_per_month, currencyFormat.format(monthly)));
                                        }
                                        if (skuYearly != null) {
                                            currencyFormat.setCurrency(Currency.getInstance(skuYearly.getPriceCurrencyCode()));
                                            double yearly = skuYearly.getPriceAmountMicros() / 1000000.0;
                                            double monthlyYearly = yearly / 12.0;
                                            // Per-month prices above 5 are rounded up to the next
                                            // multiple of ten cents; for example 63.00 / 12 = 5.25
                                            // gives temp 525, mod 5, then 530, shown as 5.30.
                                            // Prices of 5 or less keep their exact value.
                                            if (monthlyYearly > 5) {
                                                int temp = (int) (monthlyYearly * 100);
                                                int mod = temp % 10;
                                                if (mod != 0) {
                                                    temp = temp + (10 - mod);
                                                }
                                                monthlyYearly = temp / 100.0;
                                            }
                                            ((TextView) findViewById(R.id.textViewYearlyPrice)).setText(
                                                    getString(R.string.upgrade_price_per_month, currencyFormat.format(monthlyYearly)));
                                            // Savings are measured against twelve monthly
                                            // payments; for example monthly 10 and yearly 90 give
                                            // savings 30, discount 30 / 120 = 0.25, shown as
                                            // "25%".
                                            if (skuMonthly != null) {
                                                double savings = monthly * 12 - yearly;
                                                double discount = savings / (monthly * 12);
                                                String discountStr = NumberFormat.getPercentInstance().format(discount);
                                                ((TextView) findViewById(R.id.textViewBestValue)).setText(
                                                        getString(R.string.upgrade_best_value, discountStr));
                                            }
                                        }
                                        // The try SKU is shown the same way as the yearly one: its
                                        // full price divided by 12, with the same round-up rule,
                                        // and a fixed day count of 30 in the free-days label.
                                        if (skuTry != null) {
                                            currencyFormat.setCurrency(Currency.getInstance(skuTry.getPriceCurrencyCode()));
                                            double yearly = skuTry.getPriceAmountMicros() / 1000000.0;
                                            double monthlyYearly = yearly / 12;
                                            if (monthlyYearly > 5) {
                                                int temp = (int) (monthlyYearly * 100);
                                                int mod = temp % 10;
                                                if (mod != 0) {
                                                    temp = temp + (10 - mod);
                                                }
                                                monthlyYearly = temp / 100.0;
                                            }
                                            ((TextView) findViewById(R.id.textViewTryPrice)).setText(
                                                    getString(R.string.upgrade_price_per_month_after_try, currencyFormat.format(monthlyYearly)));
                                            ((TextView) findViewById(R.id.textViewTryThenUpgradeDays)).setText(
                                                    getString(R.string.upgrade_get_free_days, 30));
                                        }
                                        // The sale price comes from the introductory price rather
                                        // than the regular price. For example, an introductory
                                        // 48.00 becomes 4.00 per month and is not rounded, because
                                        // it is not above 5.
                                        if (skuSale != null) {
                                            currencyFormat.setCurrency(Currency.getInstance(skuSale.getPriceCurrencyCode()));
                                            double yearlySale = skuSale.getIntroductoryPriceAmountMicros() / 1000000.0;
                                            double monthlySale = yearlySale / 12.0;
                                            if (monthlySale > 5) {
                                                int temp = (int) (monthlySale * 100);
                                                int mod = temp % 10;
                                                if (mod != 0) {
                                                    temp = temp + (10 - mod);
                                                }
                                                monthlySale = temp / 100.0;
                                            }
                                            // When the introductory price is zero or absent, a
                                            // placeholder is shown instead of a formatted price,
                                            // and the discount label below gets a bare "%".
                                            String monthlySaleStr = "--.--";
                                            if (monthlySale > 0) {
                                                monthlySaleStr = currencyFormat.format(monthlySale);
                                            }
                                            ((TextView) findViewById(R.id.textViewYearlyDiscountPrice)).setText(
                                                    getString(R.string.upgrade_price_per_month, monthlySaleStr));
                                            if (skuMonthly != null) {
                                                double discount = (monthly * 12 - yearlySale) / (monthly * 12);
                                                String discountStr = "%";
                                                if (yearlySale > 0) {
                                                    discountStr = NumberFormat.getPercentInstance().format(discount);
                                                }
                                                ((TextView) findViewById(R.id.textViewDiscount)).setText(
                                                        getString(R.string.upgrade_countdown_discount, discountStr));
                                            }
                                        }
                                        // The no-commitment trial length is read from the trial
                                        // coupon, not from the store, so it shows even though the
                                        // trial is not a store SKU.
                                        short daysTry = new Coupon(COUPON_TRIAL).getExtraData();
                                        ((TextView) findViewById(R.id.textViewTryNoComitmentDays)).setText(
                                                getString(R.string.upgrade_get_free_days, daysTry));
                                        mShowButtons = true;
                                        updateButtons();
                                        // The coupon from the intent is applied only now, because
                                        // applyCoupon may call purchase, which needs a connected
                                        // client and benefits from loaded SKU details.
                                        if (!TextUtils.isEmpty(mApplyCoupon)) {
                                            String coupon = mApplyCoupon;
                                            mApplyCoupon = null;
                                            applyCoupon(coupon);
                                        }
                                    }
                                }
                            }
                    );
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs again whenever the screen becomes visible, so coupon and button state reflect any
        // Prefs changes made while the activity was in the background.
        updateCouponText();
        updateButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is dropped after disconnecting; any later callback that reaches
        // mBillingClient would find it null.
        mBillingClient.endConnection();
        mBillingClient = null;
    }

    // Handle billing updates
    @Override
    public void onPurchasesUpdated(
            BillingResult billingResult,
            List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // An OK result with a null or empty list fails this test and falls through to the else
        // branch. Since OK is not USER_CANCELED, an error dialog is shown in that case.
        if ((responseCode == BillingClient.BillingResponseCode.OK)
                && purchases != null && purchases.size() != 0) {
            // Only the first purchase and its first product are handled; any further entries in
            // the list are ignored.
            Purchase purchase = purchases.get(0);
            if (purchase.getPurchaseState() ==
                    Purchase.PurchaseState.PURCHASED) {
                String sku = purchase.getProducts().get(0);
                Prefs.setPurchased(this, sku, purchase.getPurchaseTime());
                // Purchases must be acknowledged or Play refunds them. The acknowledgement result
                // is not checked, and the purchase is already stored in Prefs before it is sent.
                if (!purchase.isAcknowledged()) {
                    mBillingClient.acknowledgePurchase(
                            AcknowledgePurchaseParams
                                    .newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build(),
                            new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(
                                        BillingResult billingResult) {
                                }

                            }
                    );
                }
                // Analytics needs the price and currency, so the purchase is logged only when the
                // bought SKU is in the loaded details list. A SKU fetched separately in purchase()
                // is not in that list and is not logged.
                SkuDetails sd = null;
                if (mSkuDetailsList != null) {
                    for (SkuDetails skuDetails : mSkuDetailsList) {
                        if (TextUtils.equals(skuDetails.getSku(), sku)) {
                            sd = skuDetails;
                            break;
                        }
                    }
                }
                if (sd != null) {
                    String reason = getReasonStringForAnalytics();
                    Coupon coupon = Prefs.getCurrentCoupon(UpgradeToProActivity.this);
                    String couponStr = "None";
                    if (coupon != null) {
                        couponStr = coupon.getCouponString();
                    }
                    Analytics.logPurchase(this, couponStr, sd.getPriceCurrencyCode(),
                            sd.getPriceAmountMicros() / 1000000.0, sku, purchase.getOrderId(), reason);
                }
            }
            // The screen closes for any OK result with purchases, including a pending purchase
            // that was not stored above.
            finish();
        } else if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancelling the purchase flow is not reported as an error.
            showError(getResponseDesc(billingResult));
        }
    }

    private void updateButtons() {
        // "Progress" means SKU details have not loaded. Every purchase option below is INVISIBLE
        // (keeping its layout space) or GONE until that changes and mShowButtons is true.
        boolean isProgress = mSkuDetailsList == null;
        // When the try-then-purchase offer is on, it replaces the monthly/yearly/no-commitment
        // options. The no-commitment trial is considered only when this offer is off.
        boolean showCelebrationTry = Prefs.offerTryThenPurchase(this);
        boolean showTry = false;
        if (!showCelebrationTry) {
            showTry = Prefs.offerTryNoCommitment(this);
            // The no-commitment trial is hidden once the "TRY-30D" coupon has been used or the
            // free trial has been taken, which onOptionTryNoComitmentClick records.
            if (showTry && (Prefs.isUsedCoupon(this, "TRY-30D") || Prefs.getUpgradeUsedFreeTrial(this))) {
                showTry = false;
            }
        }
        // The sale button needs both loaded details and a sale SKU. With a campaign title the
        // countdown is hidden; without one, the chronometer is restarted from the current seconds
        // left on each call.
        if (!isProgress && mSaleSku != null) {
            findViewById(R.id.layoutButtonSale).setVisibility(mShowButtons && !isProgress ? View.VISIBLE : View.INVISIBLE);
            if (mSaleTitle != null) {
                findViewById(R.id.layoutCountdown).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.textViewSaleTitle)).setText(mSaleTitle);
            } else {
                long countdownSeconds = getCountdownLeft(this);
                if (countdownSeconds > 0) {
                    findViewById(R.id.textViewSaleTitle).setVisibility(View.GONE);
                    ReverseChronometer chronometer = findViewById(R.id.chronometer);
                    chronometer.setOverallDuration(countdownSeconds);
                    chronometer.run();
                }
            }
        } else {
            findViewById(R.id.layoutButtonSale).setVisibility(View.GONE);
        }
        // The two explanation texts are mutually exclusive and follow the same try-then-purchase
        // flag as the buttons.
        findViewById(R.id.layoutTextTryNoComitment).setVisibility(showCelebrationTry ? View.GONE : View.VISIBLE);
        findViewById(R.id.layoutTextTryThenUpgrade).setVisibility(showCelebrationTry ? View.VISIBLE : View.GONE);
        int visibilityPurchase = showCelebrationTry ? View.GONE : (mShowButtons && !isProgress ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.layoutButtonPurchaseYearly).setVisibility(visibilityPurchase);
        findViewById(R.id.layoutButtonPurchaseMonthly).setVisibility(visibilityPurchase);
        findViewById(R.id.layoutButtonShare).setVisibility(View.GONE);
        // The best-value label appears only on the plain monthly/yearly layout; a no-commitment
        // trial or a sale replaces it.
        findViewById(R.id.textViewBestValue).setVisibility((!showTry && mSaleSku == null) ? visibilityPurchase : View.GONE);
        findViewById(R.id.layoutButtonTryNoComitment).setVisibility(showTry ? visibilityPurchase : View.GONE);
        // The try-then-upgrade button follows the loading state only when its offer is on;
        // otherwise it is removed from the layout.
        int visibilityTry = showCelebrationTry ? ((mShowButtons && !isProgress) ? View.VISIBLE : View.INVISIBLE) : View.GONE;
        findViewById(R.id.layoutButtonTryThenUpgrade).setVisibility(visibilityTry);
        if (Prefs.isUsedCoupon(this, COUPON_FACEBOOKSHARE)) {
            findViewById(R.id.layoutButtonShare).setVisibility(View.GONE);
        }
        View buttons = findViewById(R.id.buttons);
        // Visible buttons fade in from whatever alpha they have. The hidden branch resets alpha to
        // 0 so that the later fade-in starts from transparent.
        if (mShowButtons) {
            buttons.setVisibility(View.VISIBLE);
            buttons.animate().alpha(1f);
            findViewById(R.id.layoutTextTryNoComitment).animate().alpha(1f);
            findViewById(R.id.layoutTextTryThenUpgrade).animate().alpha(1f);
        } else {
            buttons.setVisibility(View.INVISIBLE);
            buttons.setAlpha(0f);
            findViewById(R.id.layoutTextTryNoComitment).setAlpha(0f);
            findViewById(R.id.layoutTextTryThenUpgrade).setAlpha(0f);
        }
    }

    private void showError(String errorDesc) {
        new AlertDialog.Builder(UpgradeToProActivity.this)
                .setIcon(R.drawable.sign_x)
                .setTitle(R.string.error)
                .setMessage(errorDesc)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    private void showSuccess(String title, String message) {
        new AlertDialog.Builder(UpgradeToProActivity.this)
                .setIcon(R.drawable.sign_v)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Builds the current reason followed by every other stored reason, in the stored set's
     * iteration order. For example, reason "Logo" with stored {Export, Logo} gives "Logo, Export",
     * and no reason with the same set gives "None, Export, Logo".
     */
    private String getReasonStringForAnalytics() {
        String reason = "None";
        if (!TextUtils.isEmpty(mReasonCode)) {
            reason = mReasonCode;
        }
        Set<String> reasons = Prefs.getSharedPreferences(this)
                .getStringSet(PREF_REASONS, new TreeSet<>());
        // The current reason code was already added to the stored set in onCreate, so it is
        // skipped here to avoid listing it twice.
        for (String iterator : reasons) {
            if (!TextUtils.equals(iterator, mReasonCode)) {
                reason += ", " + iterator;
            }
        }
        return reason;
    }

    /**
     * Launches the billing flow for a SKU, using cached details when present and otherwise
     * querying that single SKU first.
     */
    private void purchase(String sku) {
        SkuDetails skuDetails = null;
        if (mSkuDetailsList != null) {
            for (SkuDetails sd : mSkuDetailsList) {
                if (TextUtils.equals(sd.getSku(), sku)) {
                    skuDetails = sd;
                    break;
                }
            }
        }
        // Fallback for SKUs not in the loaded list, such as a coupon SKU. The progress bar covers
        // the wait, and the flow launches from the callback.
        if (skuDetails == null) {
            List<String> skuList = new ArrayList<>();
            skuList.add(sku);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
            findViewById(R.id.progressBar3).setVisibility(View.VISIBLE);
            mBillingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {
                            if (isFinishing()) {
                                return;
                            }
                            findViewById(R.id.progressBar3).setVisibility(View.GONE);
                            // An empty or failed query just hides the progress bar; no error is
                            // shown and no flow starts.
                            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();
                                mBillingClient.launchBillingFlow(UpgradeToProActivity.this, flowParams);
                            }
                        }

                    }
            );
        }
        // The two branches are exclusive, because skuDetails cannot change after the lookup above;
        // exactly one path launches a flow, or none does if the query returns nothing.
        if (skuDetails != null) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            mBillingClient.launchBillingFlow(this, flowParams);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving without buying is logged with the reason list and the current coupon, or "None"
        // when no coupon is set.
        Coupon coupon = Prefs.getCurrentCoupon(this);
        String couponStr = "None";
        if (coupon != null) {
            couponStr = coupon.getCouponString();
        }
        Analytics.logEvent(this, "Purchase Cancel",
                Analytics.eventParams(
                        "Reason", getReasonStringForAnalytics(),
                        "Coupon", couponStr
                )
        );
        super.onBackPressed();
    }

    /**
     * Routed through onBackPressed so the cancel button logs the same analytics event as the
     * system back action.
     */
    public void onCancelClick(View view) {
        onBackPressed();
    }

    public void onOptionTryNoComitmentClick(View view) {
        // The coupon is read back rather than used directly because Prefs may refuse it. A null
        // result means the trial was not granted, and the click does nothing.
        Prefs.setCurrentCoupon(this, new Coupon(COUPON_TRIAL));
        Coupon coupon = Prefs.getCurrentCoupon(this);
        if (coupon == null) {
            return;
        }
        // Marking the free trial as used makes updateButtons hide this option from now on.
        Prefs.setUpgradeUsedFreeTrial(this, true);
        short daysTry = coupon.getExtraData();
        String message = getString(R.string.upgrade_account_cancel_auto,
                DateFormat.getDateInstance(DateFormat.SHORT)
                        .format(Prefs.getCurrentCouponValidUntil(this)));
        new AlertDialog.Builder(UpgradeToProActivity.this)
                .setIcon(R.drawable.sign_v)
                .setTitle(getString(R.string.upgrade_x_free_days, daysTry))
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    public void onOptionTryThenUpgradeClick(View view) {
        purchase(Prefs.getSkuTry(this));
    }

    public void onOptionMonthlyClick(View view) {
        purchase(Prefs.getSkuMonthly(this));
    }

    public void onOptionYearlyClick(View view) {
        purchase(Prefs.getSkuYearly(this));
    }

    public void onOptionSaleClick(View view) {
        purchase(mSaleSku);
    }

    public void onShareClick(View view) {
        startActivity(Utils.facebookShareIntent(this,
                "https://play.google.com/store/apps/details?id=" + getPackageName()));
        Prefs.setCurrentCoupon(this, new Coupon(COUPON_FACEBOOKSHARE));
        // Refresh the coupon text and buttons after a delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Switches the banner from the reason text to the newly set share coupon.
                mIgnoreReasonCode = true;
                updateCouponText();
                updateButtons();
            }
        }, 8000);
    }

    public void onCouponClick(View view) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        int padding = Utils.dp2px(this, 20);
        input.setPadding(padding, padding, padding, padding);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.coupon_dialog_message)
                .setView(input)
                .setNeutralButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyCoupon(input.getText().toString());
                    }
                })
                .create();
        // Asks for the keyboard to open with the dialog; requestFocus after show puts the cursor
        // in the input field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        input.requestFocus();
    }

    private void applyCoupon(String couponStr) {
        // Empty input, including a dialog confirmed with nothing typed, is ignored silently.
        if (TextUtils.isEmpty(couponStr)) {
            return;
        }
        Coupon coupon = new Coupon(couponStr);
        // Expired and malformed coupons get the same "already used" message as a coupon that Prefs
        // rejects below.
        if (coupon.isExpired() || !coupon.isValid()) {
            showError(getString(R.string.coupon_already_used));
        } else {
            // Some coupons map to a store SKU and go straight to the billing flow. The rest are
            // stored as the active coupon in Prefs.
            String couponSku = Prefs.getSkuForCoupon(this, coupon);
            if (couponSku != null) {
                purchase(couponSku);
            } else {
                // setCurrentCoupon returns false when Prefs does not accept the coupon; the
                // message is then built from the coupon Prefs now holds.
                if (Prefs.setCurrentCoupon(this, coupon)) {
                    String message = getString(R.string.coupon_active_details,
                            Prefs.getCurrentCoupon(this).getCouponString(),
                            DateFormat.getDateInstance(DateFormat.SHORT)
                                    .format(Prefs.getCurrentCouponValidUntil(this)));
                    showSuccess(getString(R.string.coupon_accepted), message);
                    mIgnoreReasonCode = true;
                    updateCouponText();
                } else {
                    showError(getString(R.string.coupon_already_used));
                }
            }
        }
    }

    private void updateCouponText() {
        // The coupon view is used when there is no reason code or after a coupon has been applied
        // or shared. It shows the active coupon on a green background, or hides the banner when
        // there is none.
        if (mIgnoreReasonCode || TextUtils.isEmpty(mReasonCode)) {
            Coupon coupon = Prefs.getCurrentCoupon(this);
            if (coupon != null) {
                String text = getString(R.string.coupon_active_details,
                        coupon.getCouponString(),
                        DateFormat.getDateInstance(DateFormat.SHORT)
                                .format(Prefs.getCurrentCouponValidUntil(this)));
                TextView textViewReason = findViewById(R.id.textViewReason);
                textViewReason.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.textViewReason)).setText(text);
                textViewReason.setBackground(ContextCompat.getDrawable(this, R.drawable.upgrade_reason_green_bg));
                textViewReason.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
            } else {
                findViewById(R.id.textViewReason).setVisibility(View.GONE);
            }
        } else {
            // The reason code is mapped to an index and the index to a string. An unknown code
            // leaves the index at -1 and the text empty, yet the banner is still made visible.
            int reason = -1;
            switch (mReasonCode) {
                case REASON_EXPORT:
                    reason = 0;
                    break;
                case REASON_QUOTATIONS:
                    reason = 1;
                    break;
                case REASON_REMINDERS:
                    reason = 2;
                    break;
                case REASON_LOGO:
                    reason = 3;
                    break;
                case REASON_REMOVE_CREDIT:
                    reason = 4;
                    break;
                case REASON_SHARE:
                    reason = 5;
                    break;
            }
            // The share reason string is formatted with a fixed count of 1.
            String reasonText = "";
            switch (reason) {
                case 0:
                    reasonText = getString(R.string.upgrade_reason_export);
                    break;
                case 1:
                    reasonText = getString(R.string.upgrade_reason_quotation);
                    break;
                case 2:
                    reasonText = getString(R.string.upgrade_reason_reminders);
                    break;
                case 3:
                    reasonText = getString(R.string.upgrade_reason_logo);
                    break;
                case 4:
                    reasonText = getString(R.string.upgrade_reason_remove_credit);
                    break;
                case 5:
                    reasonText = getString(R.string.upgrade_reason_share, 1);
                    break;
            }
            ((TextView) findViewById(R.id.textViewReason)).setText(reasonText);
            findViewById(R.id.textViewReason).setVisibility(View.VISIBLE);
            // With a reason banner shown, the checklist view is hidden.
            findViewById(R.id.checklist).setVisibility(View.GONE);
        }
    }

    public static String getResponseDesc(
            BillingResult billingResult) {
        // Locale.US keeps the response code in ASCII digits whatever the device locale; for
        // example code 7 with debug message "m" gives "7: m".
        return String.format(Locale.US, "%d: %s",
                billingResult.getResponseCode(),
                billingResult.getDebugMessage()
        );
    }

    // Starts the upgrade countdown once three days have passed since the first open
    private static void startCountdownIfNeeded(Context context) {
        // The countdown is armed only for users who have not purchased and only after more than
        // three days since first open. The message id goes from 0 to 1 once and is never changed
        // back here.
        if (!Prefs.getPurchased(context)) {
            Date started = Prefs.getFirstOpenDate(context);
            long startCountdown = 3 * 24 * 60 * 60 * 1000L; // 3 days after first open
            if ((new Date()).getTime() - started.getTime() > startCountdown) {
                // Checking for 0 first means a later call cannot reset the countdown; only the
                // first qualifying call records it.
                if (Prefs.getShowedMessageID(context, "upgradeCountdown") == 0) {
                    Prefs.setShowedMessageID(context, "upgradeCountdown", 1);
                }
            }
        }
    }

    // Seconds left until countdown start + 24h
    public static long getCountdownLeft(Context context) {
        startCountdownIfNeeded(context);
        Date countdownStart = Prefs.getShowedMessageIDDate(context, "upgradeCountdown");
        // The countdown lasts 24 hours from the date Prefs stores for the "upgradeCountdown"
        // message. For example, a start ten hours ago leaves 14 hours, so the method returns
        // 50400.
        long countdownEnd = (new Date(countdownStart.getTime() + 24 * 60 * 60 * 1000L)).getTime();
        long countdown = countdownEnd - (new Date()).getTime();
        if (countdown < 0) {
            countdown = 0;
        }
        // Negative time left is clamped to 0, so callers can test "> 0" to know whether the
        // countdown is still running.
        return countdown / 1000;
    }

    // The owned subscriptions, from the billing stand-in (utils.billing); null when the query fails.
    private Inventory queryOwnedSubscriptions() {
        // The helper is created and set up for this one synchronous query; startSetup gets no
        // listener, so setup completion is not awaited here.
        IabHelper helper = new IabHelper(this, Prefs.base64EncodedPublicKey());
        helper.startSetup(null);
        try {
            return helper.queryInventory(false, null, null);
        } catch (IabException e) {
            return null;
        } finally {
            // The helper is disposed on both the success and the exception path, so each call
            // leaves no helper connection open.
            helper.disposeWhenFinished();
        }
    }
}
