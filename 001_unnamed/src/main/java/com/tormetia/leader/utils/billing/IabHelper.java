package com.tormetia.leader.utils.billing;

import android.content.Context;

import java.util.List;

/**
 * Billing stand-in: no store is reached here. Setup succeeds and every inventory query answers
 * that nothing is owned, so the app stays unpaid.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    private final Context mContext;
    private final String mSignatureBase64;
    private boolean mSetupDone = false;
    private boolean mDisposed = false;

    public IabHelper(Context context, String base64PublicKey) {
        mContext = context.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        if (mDisposed)
            throw new IllegalStateException("IabHelper was disposed of.");
        mSetupDone = true;
        if (listener != null)
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * Answers an inventory with no purchases.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus) throws IabException {
        if (!mSetupDone || mDisposed)
            throw new IabException(new IabResult(-1, "Billing helper is not set up."));
        return new Inventory();
    }

    public void disposeWhenFinished() {
        mDisposed = true;
        mSetupDone = false;
    }
}
