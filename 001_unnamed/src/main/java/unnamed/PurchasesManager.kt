/*
 * Keeps the active subscription in a preference by chaining Google billing purchases, a SKU detail
 * lookup, a server report and a server fetch. Each value on refreshRequests restarts the chain
 * from the billing observable, and every outcome ends as a Result2 on resultSubject. A report that
 * ends false schedules a retry through WorkManager, followed by a refresh worker; a failed fetch
 * other than HTTP 401 schedules a delayed refresh. Callers read the stored subscription from
 * getPurchasesObservable and can use refreshSignal to trigger one round and wait for its first
 * result.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import ai.sync.purchases.workers.RefreshPurchasesWorker
import ai.sync.purchases.workers.ReportPurchasesWorker
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class PurchasesManager(
    private val fullReportPurchasesWebService: PurchasesGateway,
    private val googleBillingManager: PurchaseManager,
    private val purchasesMapper: PurchasesMapper,
    rxSharedPreferences: PrefsCache,
    private val skuList: List<String>,
    private val gson: Gson,
    private val workManager: WorkManager
) {

    /**
     * Only the subscription value is stored, through getDataOrNull. A Loading or Error resource is
     * written the same as a null subscription, so that state does not survive a reload. Until a
     * value is written, readers see Resource.loading().
     */
    private val activeSubscriptionsPreference =
        rxSharedPreferences.observe(
            "ACTIVE_SUBSCRIPTIONS",
            Resource.loading(),
            object : Preference.Adapter<Resource<Subscription?>> {
                // The stored JSON holds a bare Subscription, which Resource.of wraps on read.
                override fun deserialize(serialized: String): Resource<Subscription?> {
                    val subscription = gson.fromJson(serialized, Subscription::class.java)
                    return Resource.of(subscription)
                }

                override fun serialize(value: Resource<Subscription?>): String {
                    val content = gson.toJson(value.getDataOrNull())
                    return content
                }
            }
        )

    /**
     * Emits the stored value, starting with Resource.loading() when nothing has been written yet.
     */
    fun getPurchasesObservable(): Observable<Resource<Subscription?>> = subscriptions

    private val subscriptions = activeSubscriptionsPreference.asObservable()

    /**
     * Created with a default value, so the chain starts its first round as soon as init
     * subscribes.
     */
    private val refreshSubject = BehaviorSubject.createDefault(Unit)

    val refreshRequests: BehaviorSubject<Unit> = refreshSubject

    // Triggers a new purchases check and waits for its first result
    val refreshSignal: Single<Result2<Unit>>
        get() = resultSubject.doOnSubscribe { refreshSubject.onNext(Unit) }
            .firstOrError()

    private val results = PublishSubject.create<Result2<Unit>>()

    val resultSubject: PublishSubject<Result2<Unit>> = results

    /**
     * Must stay after the subject fields: Kotlin initializes in declaration order, and
     * observeGooglePurchases reads refreshRequests and results.
     */
    init {
        observeGooglePurchases()
    }

    private fun observeGooglePurchases() {
        // switchMap drops the previous billing stream on each new refresh request, and
        // switchMapSingle drops a pending SKU lookup when new purchases arrive.
        refreshRequests
            .switchMap { googleBillingManager.purchasesObservable }
            .observeOn(Schedulers.io())
            .switchMapSingle { purchases ->
                Logger.log(LogCategory.PURCHASES, { "on new google purchases $purchases" }, true)

                when (purchases) {
                    is Resource.Success -> {
                        // The locally mapped subscription is stored before the SKU lookup, so
                        // readers see it even if the report fails later.
                        updatePurchases(
                            Resource.of(purchasesMapper.map(purchases.data))
                        )
                        // Only the first product detail is used; a failed or empty lookup passes
                        // null to the mapper.
                        return@switchMapSingle querySkuDetails().map { resource ->
                            val skuDetails = resource.getDataOrNull()?.firstOrNull()
                            Resource.success(purchasesMapper.map(purchases.data, skuDetails))
                        }
                    }
                    is Resource.Loading -> {
                        // A Loading value becomes true below, which leads handleReportResult to
                        // cancel report work and fetch from the server.
                        return@switchMapSingle Single.just(Resource.loading())
                    }
                    is Resource.Error -> {
                        return@switchMapSingle Single.just(Resource.Error(Exception("retrieve google purchases error")))
                    }
                }
            }
            .flatMapSingle { rawPurchase ->
                when (rawPurchase) {
                    is Resource.Success -> {
                        Logger.log(LogCategory.PURCHASES, { "on new google subscriptionDetails $rawPurchase" }, true)
                        // onErrorReturn turns a failed report into false, so the chain keeps
                        // running instead of ending in handleGetPurchasesError.
                        fullReportPurchasesWebService.reportPurchase(rawPurchase.data)
                            .map(ReportPurchasesLogger)
                            .onErrorReturn { false }
                    }
                    is Resource.Loading -> Single.just(true)
                    is Resource.Error -> Single.just(false)
                }
            }
            .subscribeBy(
                onNext = ::handleReportResult,
                onError = ::handleGetPurchasesError
            )
    }

    fun querySkuDetails(): Single<Resource<List<ProductDetails>>> {
        return googleBillingManager.subscriptionDetails(skuList)
    }

    /**
     * true cancels any pending report retry and fetches server state; false schedules a retry and
     * emits an error result.
     */
    private fun handleReportResult(result: Boolean) {
        if (result) {
            cancelReportPurchasesWork()
            fetchPurchasesAndSubscribe()
        } else {
            scheduleReportPurchases()
            results.onNext(Result2.Error(Error("Report purchase error")))
        }
    }

    private fun fetchPurchasesAndSubscribe() {
        fullReportPurchasesWebService.getPurchases()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = ::handleGetPurchasesSuccess,
                onError = ::handleGetPurchasesServerError,
            )
    }

    private fun handleGetPurchasesError(error: Throwable) {
        Logger.logError(LogCategory.PURCHASES, { "purchaseUpdates error " }, error)
        results.onNext(Result2.Error(error))
    }

    private fun handleGetPurchasesServerError(error: Throwable) {
        // A 401 response is not retried by the refresh worker; every other error, including
        // non-HTTP ones, schedules one.
        if (error !is HttpException || error.code() != 401) scheduleRefreshPurchases()
        Logger.logError(LogCategory.PURCHASES, { "purchaseUpdates error " }, error)
        results.onNext(Result2.Error(Error("Get purchases server error")))
    }

    private fun handleGetPurchasesSuccess(response: PurchasesResponse) {
        // Only the first purchase in the server response is mapped; an empty list passes null to
        // the mapper.
        updatePurchases(Resource.of(purchasesMapper.map(response.purchases.firstOrNull())))
        results.onNext(Result2.Success(Unit))
    }

    fun updatePurchases(subscription: Resource<Subscription?>) {
        activeSubscriptionsPreference.value = subscription
    }

    private fun scheduleRefreshPurchases() {
        Logger.log(LogCategory.PURCHASES, { "scheduleRefreshPurchases " })
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequest.Builder(RefreshPurchasesWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(1, TimeUnit.MINUTES)
            .build()

        // REPLACE cancels any queued refresh, so repeated failures restart the one-minute delay
        // instead of stacking workers.
        workManager.beginUniqueWork(
            "REFRESH_PURCHASES_WORK",
            ExistingWorkPolicy.REPLACE,
            request
        ).enqueue()
    }

    private fun scheduleReportPurchases() {
        Logger.log(LogCategory.PURCHASES, { "scheduleReportPurchases " })
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val reportRequest = OneTimeWorkRequest.Builder(ReportPurchasesWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(1, TimeUnit.MINUTES)
            .build()

        val refreshRequest = OneTimeWorkRequest.Builder(RefreshPurchasesWorker::class.java)
            .setConstraints(constraints)
            .build()

        // The refresh worker runs after the report worker, with no extra delay; REPLACE drops any
        // earlier queued pair.
        workManager.beginUniqueWork(
            "REPORT_PURCHASES_WORK",
            ExistingWorkPolicy.REPLACE,
            reportRequest
        ).then(refreshRequest)
            .enqueue()
    }

    private fun cancelReportPurchasesWork() {
        workManager.cancelUniqueWork("REPORT_PURCHASES_WORK")
    }
}
