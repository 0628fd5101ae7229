/*
 * Backs a subscription paywall: it starts purchases, saves a Google purchase as the active
 * workspace's subscription, and builds the screen state from billing data.
 * observeSubscriptionState combines subscription changes with a flag derived from whether the
 * workspace has multiple members. It then queries Google purchase details for each combination and
 * turns them into PaywallStateFactory output through SubscriptionDetailsMapper. The mapper reads
 * and writes autoRenewEnabled and consumes the one-shot initialEmissionPending flag, so state from
 * one emission carries into the next.
 */
package unnamed

import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.billing.SubscriptionDTO
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class SubscriptionViewModel(
    private val subscriptionStateManager: SubscriptionBilling,
    private val purchasesManager: BillingRepository,
    private val purchasesViewMapper: PaywallStateFactory,
    private val workspaceStateManager: PermissionsStore,
    private val workspaceManager: WorkspacePrefs,
    private val googleBillingManager: PurchaseManager,
    private val workspaceRepository: WorkspaceRepository,
) : BaseViewModel(), SubscriptionActions {

    /**
     * Passed to the state factory as yearlySelected, then overwritten by the factory's result as
     * well as by onAutoRenewChanged; it starts true.
     */
    var autoRenewEnabled: Boolean = true
    private var initialEmissionPending: Boolean = true

    // True only the first time it is called
    fun checkInitialEmission(): Boolean =
        if (initialEmissionPending) {
            initialEmissionPending = false
            true
        } else {
            false
        }

    override fun onAutoRenewChanged(checked: Boolean) {
        autoRenewEnabled = checked
    }

    override fun onPurchaseClicked(
        activity: Activity,
        purchase: AppEventType
    ): Completable {
        // skip(1) ignores the first purchases emission, and take(1) handles only the next one and
        // then completes. The listener is registered before the purchase Completable is returned,
        // whether or not that Completable is ever subscribed, and disposeOnCleared ties it to the
        // view model.
        this.disposeOnCleared(
            googleBillingManager.purchasesObservable
                .skip(1)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWithLogging(LogCategory.PURCHASES,
                "onPurchaseClicked google subscription ",
                { r ->
                    saveGooglePurchase(r)
                })
        )
        // The purchase runs through purchasesManager, while the result that gets saved comes from
        // googleBillingManager's stream.
        return purchasesManager.purchase(activity, purchase.productId)
    }

    private fun saveGooglePurchase(r: Resource<Purchase>) {
        // Only a resource carrying data is saved; otherwise nothing happens.
        r.getDataOrNull()?.also {
            // first() throws NoSuchElementException if the purchase lists no products, and only
            // the first product decides the plan.
            val productId = ProductId.fromId(it.products
                .first())
            // Either individual plan gives FULL_INDIVIDUAL; every other product id gives FULL.
            val subState =
                if (productId == ProductId.INDIVIDUAL_MONTHLY || productId == ProductId.INDIVIDUAL_YEARLY)
                    SubscriptionState.FULL_INDIVIDUAL
                else
                    SubscriptionState.FULL
            val wsSubscription = SubscriptionDTO(
                subState,
                0L,
                -1L,
                emptyList(),
                productId,
                null,
                null,
            )
            // Saved under the workspace active when the purchase event arrives, which may differ
            // from the one active when the purchase started.
            this.workspaceRepository.saveSubscription(
                wsSubscription,
                workspaceManager.getActiveWorkspaceIdValue()
            )
        }
    }

    override fun observeSubscriptionState(): Observable<Resource<SubscriptionViewData>> {
        val stateObservable = subscriptionStateManager.subscriptionChanges

        // The flag is negated, so a workspace with multiple members gives false; that value later
        // reaches the state factory as individualAvailable.
        val multipleWsObservable =
            workspaceStateManager.getHasMultipleMembersObservable().map(NegateBoolean)

        // combineLatest first emits once both sources have emitted, then again whenever either
        // changes. Each pair triggers a fresh queryGooglePurchases, and flatMapSingle merges
        // these, so results arrive in completion order. distinctUntilChanged drops any result
        // equal to the previous one.
        return Observable.combineLatest(
            stateObservable,
            multipleWsObservable,
            PairCombiner()
        )
            .flatMapSingle { (subscription, autoRenew) ->
                purchasesManager
                    .queryGooglePurchases()
                    .map(
                        SubscriptionDetailsMapper(
                            this,
                            subscription,
                            autoRenew
                        )
                    )
            }
            .distinctUntilChanged()
    }

    /**
     * Function wrapper so the negation can be passed to map.
     */
    object NegateBoolean : Function<Boolean, Boolean> {
        fun invert(b1: Boolean) = !b1

        override fun apply(t: Boolean): Boolean {
            return invert(t)
        }
    }

    /**
     * Pairs the two latest values so the flatMapSingle lambda can destructure them as
     * (subscription, autoRenew).
     */
    class PairCombiner :
        BiFunction<SubscriptionDTO, Boolean, Pair<SubscriptionDTO, Boolean>> {

        override fun apply(t1: SubscriptionDTO, t2: Boolean): Pair<SubscriptionDTO, Boolean> {
            return t1 to t2
        }
    }

    /**
     * Created for each combined emission, carrying that emission's subscription and flag plus the
     * view model whose fields it reads and updates.
     */
    class SubscriptionDetailsMapper(
        private val viewModel: SubscriptionViewModel,
        private val subscription: SubscriptionDTO,
        private val autoRenew: Boolean,
    ) : Function<Resource<List<ProductDetails>>, Resource<SubscriptionViewData>> {

        override fun apply(t: Resource<List<ProductDetails>>): Resource<SubscriptionViewData> {
            return when (t) {
                is Resource.Success -> {
                    // A successful but empty list becomes an error, so the factory is never asked
                    // to build state without products.
                    if (t.value.isEmpty()) {
                        Resource.error(Exception("empty productDetails list"))
                    } else {
                        // checkInitialEmission is called only here, so firstShow is true for the
                        // first non-empty success even when errors came before it.
                        viewModel.purchasesViewMapper.createState(
                            subscriptionData = subscription,
                            productDetails = t.value,
                            individualAvailable = autoRenew,
                            firstShow = viewModel.checkInitialEmission(),
                            yearlySelected = viewModel.autoRenewEnabled,
                        ).also {
                            // Writing back the factory's choice makes the next emission start from
                            // the selection just shown.
                            viewModel.autoRenewEnabled = it.yearlySelected
                        }.run {
                            Resource.success(this)
                        }
                    }
                }

                else -> Resource.error(Exception("Error retrieving subscription details"))
            }
        }
    }
}
