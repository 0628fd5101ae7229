/*
 * Wraps the Google Play BillingClient in RxJava streams for subscription purchases. Connection
 * state lives in a BehaviorSubject that starts as ServiceDisconnected. subscriptionDetails and
 * subscriptionPurchasesStream react to that state: they start a connection, wait for Connected,
 * then query product details or owned purchases, and a 10-second timeout turns failures into error
 * Resources. Queried and updated purchases pass through handlePurchasesResult and handlePurchase
 * into purchasesSubject, which launchPurchaseFlow reads to find an old purchase token. Each
 * activity resume triggers a fresh purchase query, and product details are cached after the first
 * successful query.
 */
package unnamed

import ai.sync.purchases.SubscriptionsNotSupportedException
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class PurchaseManager(context: Context, private val application: Application) :
    PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener {

    /**
     * These are the connection phases published on connectionStateSubject. startBillingConnection
     * emits Connecting. BillingSetupFinished follows on every setup result, and Connected follows
     * only when that result is OK, so a failed setup never reaches Connected.
     */
    sealed class BillingState {
        object Connecting : BillingState()
        data class BillingSetupFinished(val billingResult: BillingResult) : BillingState()
        data class Connected(val billingResult: BillingResult?) : BillingState()
        object ServiceDisconnected : BillingState()
    }

    /**
     * Holds the latest purchase state. It starts as an error Resource so readers get a value
     * before any query finishes, and handlePurchase later replaces it with a success, which is
     * empty when there is no purchase.
     */
    private val purchasesSubject: BehaviorSubject<Resource<Purchase>> = BehaviorSubject.createDefault(
        Resource.error(Exception("Google subscription state unknown"))
    )

    val purchasesObservable: Observable<Resource<Purchase>> = purchasesSubject.hide()

    /**
     * Carries only purchases completed through onPurchasesUpdated. As a PublishSubject it replays
     * nothing, so subscribers see only updates made after they subscribe.
     */
    private val purchaseUpdatesSubject: PublishSubject<Resource<Purchase>> = PublishSubject.create()
    val purchaseUpdatesObservable: Observable<Resource<Purchase>> = purchaseUpdatesSubject

    /**
     * Starts as ServiceDisconnected, so the first subscriber of either query stream sees that
     * state at once and triggers startBillingConnection.
     */
    private val connectionStateSubject: BehaviorSubject<BillingState> =
        BehaviorSubject.createDefault(BillingState.ServiceDisconnected)

    /**
     * Delivers state changes on computation threads, so the downstream filters, flatMapSingle
     * bodies and startBillingConnection calls run there.
     */
    private val connectionStateObservable: Observable<BillingState> = connectionStateSubject.observeOn(Schedulers.computation())

    /**
     * Filled by querySkuDetailsAndEmit after a successful, non-empty query. Once it is non-empty,
     * subscriptionDetails returns it without asking the billing client.
     */
    private var productDetailsCache: MutableList<ProductDetails> = mutableListOf()

    /**
     * Registers this object as the purchases listener, so purchase flow results arrive in
     * onPurchasesUpdated. Pending purchases are enabled for one-time products.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        ).build()

    init {
        // Every activity resume in the application re-queries subscription purchases, which keeps
        // purchasesSubject current across resumes.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                Logger.d(LogCategory.PURCHASES, { "onActivityResumed $activity" })
                observeSubscriptionPurchases()
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Returns true only when the client reports OK for the subscriptions feature; any other code
     * is logged and yields false.
     */
    fun isSubscriptionsSupported(): Boolean {
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.d(LogCategory.PURCHASES, { "areSubscriptionsSupported() got an error response: ${billingResult.responseCode}" })
        }
        return billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * A null purchase, meaning the query found none, publishes an empty success. Among non-null
     * purchases only PURCHASED ones update purchasesSubject; other states, such as pending, leave
     * the previous value in place.
     */
    private fun handlePurchase(purchase: Purchase?) {
        Logger.d(LogCategory.PURCHASES, { " handlePurchase $purchase " })
        if (purchase == null) {
            purchasesSubject.onNext(Resource.success())
            return
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Logger.d(LogCategory.PURCHASES, { " purchase.purchaseState PURCHASED ${purchase.purchaseState} " })
            purchasesSubject.onNext(Resource.success(purchase))
            // A purchase that is not yet acknowledged is acknowledged here. The reply goes to
            // onAcknowledgePurchaseResponse, which only logs it.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
                Logger.d(LogCategory.PURCHASES, { " acknowledgePurchase $purchase " })
            }
        }
    }

    private fun handleQueriedPurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
        Logger.d(LogCategory.PURCHASES, { " handlePurchasesFromGoogleCache billingResult ${billingResult.formatted()}  purchases $purchases" })
        handlePurchasesResult(billingResult, purchases)
    }

    /**
     * Only the first purchase in the list is handled. A non-OK code or a null list publishes
     * nothing. An OK result with an empty list passes null on, which clears the state to an empty
     * success.
     */
    private fun handlePurchasesResult(billingResult: BillingResult, purchases: List<Purchase>?) {
        Logger.d(LogCategory.PURCHASES, { " handlePurchasesResult billingResult ${billingResult.formatted()}  purchases $purchases" })
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchase(purchases.firstOrNull())
        }
    }

    /**
     * Wraps the callback-based details query in a Single that subscribes on a computation thread;
     * querySkuDetailsAndEmit completes it from the billing callback.
     */
    private fun querySkuDetails(skuList: List<String>): Single<List<ProductDetails>> {
        return Single.create<List<ProductDetails>> { emitter -> querySkuDetailsAndEmit(skuList, this, emitter) }
            .subscribeOn(Schedulers.computation())
    }

    /**
     * Sets no scheduler, so emitPurchases runs on the thread that subscribes, which here is the
     * computation thread delivering the Connected state.
     */
    private fun querySubscriptionPurchases(): Single<Resource<Pair<BillingResult, List<Purchase>>>> {
        return Single.create<Resource<Pair<BillingResult, List<Purchase>>>> { emitter ->
            run {
                emitPurchases(this, emitter)
            }
        }
    }

    /**
     * Runs subscriptionPurchasesStream once and feeds a successful result into
     * handleQueriedPurchases. Error results, including timeouts, are ignored, so purchasesSubject
     * keeps its last value. No onError handler is needed because onErrorReturn has already turned
     * errors into values.
     */
    fun observeSubscriptionPurchases() {
        subscriptionPurchasesStream().subscribeBy(

            onSuccess = { purchasesResult ->
                when (purchasesResult) {
                    is Resource.Success -> {
                        purchasesResult.data.let { (billingResult, purchases) ->
                            handleQueriedPurchases(billingResult, purchases)
                        }
                    }

                    else -> {}
                }
            },

            )
    }

    /**
     * Publishes Connecting first, which the stream predicates drop, so the streams keep waiting.
     * The listener then publishes the setup outcome, or a disconnect that makes the streams call
     * this method again.
     */
    private fun startBillingConnection() {
        connectionStateSubject.onNext(BillingState.Connecting)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Logger.d(LogCategory.PURCHASES, {
                    "onBillingSetupFinished:  billingResult ${billingResult.responseCode} ${billingResult.debugMessage}"
                }, verbose = true)
                connectionStateSubject.onNext(BillingState.BillingSetupFinished(billingResult))
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    connectionStateSubject.onNext(BillingState.Connected(billingResult))
                }
            }

            override fun onBillingServiceDisconnected() {
                connectionStateSubject.onNext(BillingState.ServiceDisconnected)
            }
        })
    }

    /**
     * Reads the current purchase synchronously; blockingFirst returns at once because the
     * BehaviorSubject always holds a value. If a purchase token exists, it is passed as the old
     * token, so the flow replaces that subscription instead of starting a new one.
     */
    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails) {
        val purchase = purchasesObservable.blockingFirst().get()
        val oldSku = purchase?.purchaseToken
        Logger.d(LogCategory.PURCHASES, { " startPurchase $productDetails oldSku: $oldSku" })

        // Only the first subscription offer is used. A product with no offers throws instead of
        // launching the flow.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: run {
            throw RuntimeException("No subscription offer available for ${productDetails.productId}")
        }
        val billingFlowParams = BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build(),
                )
            )
            oldSku?.let { sku ->
                setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(sku).build()
                )
            }
        }.build()

        // Only the launch response code is logged here; the purchase outcome arrives later in
        // onPurchasesUpdated.
        val response = billingClient.launchBillingFlow(activity, billingFlowParams)
        Logger.d(LogCategory.PURCHASES, { " launchBillingFlow response code ${response.formatted()}" })
    }

    /**
     * Example of a first call: the subject replays ServiceDisconnected, which starts the
     * connection and yields an error Resource that SkuDetailsDonePredicate rejects. When setup
     * succeeds, Connected triggers the details query, takeUntil ends the stream on its success,
     * and lastOrError returns that success. If setup never returns OK, no Connected arrives and
     * the 10-second timeout becomes an error Resource.
     */
    fun subscriptionDetails(skuList: List<String>): Single<Resource<List<ProductDetails>>> {
        if (productDetailsCache.isEmpty()) {
            return connectionStateObservable
                .filter(ConnectedStatePredicate)
                .flatMapSingle { state ->
                    Logger.d(LogCategory.PURCHASES, {
                        "subscriptionDetails: on connectionState $state ${(state as? BillingState.BillingSetupFinished)?.billingResult?.formatted()}"
                    }, verbose = true)
                    when (state) {
                        is BillingState.Connected -> querySkuDetails(skuList).map(ProductDetailsMapper)
                        is BillingState.ServiceDisconnected -> {
                            startBillingConnection()
                            Single.just(Resource.error(Exception("billing service disconnected")))
                        }

                        else -> Single.just(Resource.success())
                    }
                }
                .takeUntil(SkuDetailsDonePredicate)
                .lastOrError()
                .timeout(10, TimeUnit.SECONDS)
                .onErrorReturn(::toSubscriptionErrorResult)
        }
        // The cache is not keyed by skuList, so any later call returns the list from the first
        // successful query.
        return Single.just(Resource.success(productDetailsCache))
    }

    /**
     * Follows the same connect-then-query pattern as subscriptionDetails, but queries owned
     * subscriptions. It stops on a success or on SubscriptionsNotSupportedException; otherwise it
     * waits up to 10 seconds before onErrorReturn yields an error Resource.
     */
    private fun subscriptionPurchasesStream(): Single<Resource<Pair<BillingResult, List<Purchase>>>> = connectionStateObservable
        .filter(ConnectedOrDisconnectedPredicate)
        .flatMapSingle { state ->
            Logger.d(LogCategory.PURCHASES, {
                "subscriptionDetails: on connectionState $state ${(state as? BillingState.BillingSetupFinished)?.billingResult?.formatted()}"
            })
            when (state) {
                is BillingState.Connected -> querySubscriptionPurchases()
                is BillingState.ServiceDisconnected -> {
                    startBillingConnection()
                    Single.just(Resource.error(Exception("billing service disconnected")))
                }

                else -> Single.just(Resource.success())
            }
        }
        .takeUntil(SubscriptionsDonePredicate)
        .lastOrError()
        .timeout(10, TimeUnit.SECONDS)
        .onErrorReturn(::toSubscriptionErrorResult)

    /**
     * The billing client calls this after a purchase flow or other purchase change. A PURCHASED
     * first purchase is announced as completed on purchaseUpdatesSubject. The same result then
     * goes through handlePurchasesResult, so purchasesSubject and acknowledgement match the
     * queried path.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        Logger.d(LogCategory.PURCHASES, { " onPurchasesUpdated billingResult ${billingResult.formatted()}  purchases $purchases" })
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            if (purchases.firstOrNull()?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                purchaseUpdatesSubject.onNext(Resource.completed(purchases.firstOrNull()))
            }
        }
        handlePurchasesResult(billingResult, purchases)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Logger.d(LogCategory.PURCHASES, { " onAcknowledgePurchaseResponse $billingResult " })
    }

    companion object {
        /**
         * Queries details for each id as a subscription product. The emitter succeeds only when
         * the code is OK and the list is non-empty, and it replaces the cache with a copy first.
         * An empty list or any other code fails the Single, and the caller's onErrorReturn turns
         * that into an error Resource.
         */
        fun querySkuDetailsAndEmit(
            skuList: List<String>,
            purchaseManager: PurchaseManager,
            emitter: SingleEmitter<List<ProductDetails>>,
        ) {
            Logger.d(LogCategory.PURCHASES, { " queryProductDetailsAsync $skuList " }, verbose = true)
            val productList = skuList.map { skuId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }

            val productDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            purchaseManager.billingClient.queryProductDetailsAsync(productDetailsParams) { billingResult, productDetailsResult ->
                val productDetailsList = productDetailsResult
                Logger.d(LogCategory.PURCHASES, {
                    " queryProductDetailsAsync billingResult $billingResult " +
                        "productDetailsList $productDetailsList "
                })
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                    purchaseManager.productDetailsCache = productDetailsList.toMutableList()
                    emitter.onSuccess(purchaseManager.productDetailsCache)
                } else {
                    emitter.onError(Exception("queryProductDetails error billingResult.responseCode ${billingResult.responseCode} :productDetailsList $productDetailsList"))
                }
            }
        }

        /**
         * Wraps any stream failure, such as a TimeoutException after 10 seconds, in an error
         * Resource, so subscribers receive a value instead of onError.
         */
        private fun <T> toSubscriptionErrorResult(throwable: Throwable): Resource<T> {
            return Resource.error(Exception(throwable))
        }

        /**
         * Returns the milliseconds since startTimestamp; for example, a start of 1000 and a now of
         * 1250 gives 250ms.
         */
        fun elapsedTimeMessage(startTimestamp: Long): String {
            val elapsedDuration = System.currentTimeMillis() - startTimestamp
            return "Querying purchases and subscriptions elapsed time: ${elapsedDuration}ms"
        }

        /**
         * Queries owned subscriptions only when the feature is supported. Otherwise it emits the
         * unsupported case as a success of the Single carrying an error Resource, which
         * SubscriptionsDonePredicate accepts as final, so the stream ends without waiting for the
         * timeout.
         */
        fun emitPurchases(purchaseManager: PurchaseManager, emitter: SingleEmitter<Resource<Pair<BillingResult, List<Purchase>>>>) {
            Logger.d(LogCategory.PURCHASES, { queryPurchasesMessage() })
            val now = System.currentTimeMillis()

            if (purchaseManager.isSubscriptionsSupported()) {
                val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                purchaseManager.billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, res ->
                    onSubscriptionPurchasesResponse(emitter, now, billingResult, res)
                }
            } else {
                Logger.d(LogCategory.PURCHASES, { skippedSubscriptionsMessage() })
                Logger.d(LogCategory.PURCHASES, {
                    purchasesElapsedMessage(now)
                })
                emitter.onSuccess(Resource.error(SubscriptionsNotSupportedException()))
            }
        }

        /**
         * Runs in the billing callback. A non-OK code is reported as an error Resource value
         * rather than through onError. The result and the list are paired so
         * handleQueriedPurchases can check the code again.
         */
        private fun onSubscriptionPurchasesResponse(
            emitter: SingleEmitter<Resource<Pair<BillingResult, List<Purchase>>>>,
            now: Long,
            billingResult: BillingResult,
            res: List<Purchase>,
        ) {
            Logger.d(LogCategory.PURCHASES, { elapsedTimeMessage(now) })
            Logger.d(LogCategory.PURCHASES, { subscriptionsResultMessage(billingResult, res) })
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Logger.d(LogCategory.PURCHASES, { subscriptionErrorMessage() })
                emitter.onSuccess(Resource.error(Exception("Got an error response trying to query subscription purchases")))
            }

            Logger.d(LogCategory.PURCHASES, { subscriptionsElapsedMessage(now) })
            emitter.onSuccess(Resource.success(billingResult to res))
        }

        fun subscriptionsResultMessage(billingResult: BillingResult, res: List<*>?) =
            "Querying subscriptions result code: ${billingResult.responseCode} res: ${res?.size}"

        fun subscriptionsElapsedMessage(now: Long) = "Querying purchases elapsed time: ${System.currentTimeMillis() - now}ms"

        fun subscriptionErrorMessage() = "Got an error response trying to query subscription purchases"

        fun skippedSubscriptionsMessage() = "Skipped subscription purchases query since they are not supported"

        fun purchasesElapsedMessage(now: Long) = "Querying purchases elapsed time: ${System.currentTimeMillis() - now}ms"

        fun queryPurchasesMessage() = "queryPurchases "
    }
}

/**
 * The billing result as one log string: its response code and debug message.
 */
private fun BillingResult.formatted(): String = "responseCode=$responseCode debugMessage=$debugMessage"
