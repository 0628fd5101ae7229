package com.tormetia.leader.utils.billing;

/**
 * One owned SKU and when it was bought.
 */
public class Purchase {
    private final String mSku;
    private final long mPurchaseTime;

    public Purchase(String sku, long purchaseTime) {
        mSku = sku;
        mPurchaseTime = purchaseTime;
    }

    public String getSku() {
        return mSku;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }
}
