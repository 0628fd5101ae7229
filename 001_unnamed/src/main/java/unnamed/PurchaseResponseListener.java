/*
 * Callback that receives a com.android.billingclient.api.d value and the list of Purchase objects.
 */
package unnamed;

import java.util.List;

public interface PurchaseResponseListener {
    void onPurchasesUpdated(com.android.billingclient.api.d result, List<Purchase> purchases);
}
