package unnamed

import ai.sync.calls.purchase.ui.PurchaseFragment

/**
 * Pairs PurchaseFragment with SubscriptionViewModel and SubscriptionActions through the base
 * provider.
 */
class PurchaseViewModelProvider :
    BaseViewModelProvider<PurchaseFragment, SubscriptionViewModel, SubscriptionActions>() {
    override val viewModelClass: Class<SubscriptionViewModel> = SubscriptionViewModel::class.java
}
