/*
 * Background job that pulls the server's purchase list and hands it to the purchases manager.
 * createWork injects dependencies, fetches purchases, and maps the first one to an entity wrapped
 * as a success resource. It pushes that into PurchasesManager before reporting success. Errors are
 * logged and turned into a WorkManager result instead of failing the Single.
 */
package ai.sync.purchases.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import retrofit2.HttpException
import unnamed.LogCategory
import unnamed.Logger
import unnamed.PurchasesGateway
import unnamed.PurchasesManager
import unnamed.PurchasesMapper
import unnamed.Resource
import unnamed.WorkerInjector

class RefreshPurchasesWorker(context: Context, workerParameters: WorkerParameters) :
    RxWorker(context, workerParameters) {

    @Inject
    internal lateinit var serverBillingManager: PurchasesManager

    @Inject
    internal lateinit var fullReportPurchasesWebService: PurchasesGateway

    @Inject
    internal lateinit var purchasesMapper: PurchasesMapper

    override fun createWork(): Single<Result> {
        // Must run before any injected field is read, or the lateinit fields throw.
        WorkerInjector.inject(this)

        Logger.log(
            LogCategory.PURCHASES,
            { "RefreshPurchasesWorker createWork " }
        )

        return fullReportPurchasesWebService.getPurchases()
            .map {
                // An empty list gives null, which is passed to the mapper as is.
                val purchase = it.purchases.firstOrNull()
                val purchaseEntity = purchasesMapper.toEntity(purchase)
                val purchases = Resource.success(purchaseEntity)

                // Side effect inside map: the manager is updated before the success result is
                // emitted.
                serverBillingManager.updatePurchases(purchases)

                Result.success()
            }
            .onErrorReturn {
                val errorMessage = { "getPurchases in worker error " }

                Logger.logError(LogCategory.PURCHASES, errorMessage, it)
                // For errors that are not HttpException the logged code is null.
                val statusCodeMessage = {
                    "(it as? HttpException)?.statusCode ${(it as? HttpException)?.code()} "
                }
                Logger.log(LogCategory.PURCHASES, statusCodeMessage)
                val separatorMessage = { " " }
                Logger.log(LogCategory.PURCHASES, separatorMessage)
                // A 401 yields failure, so WorkManager stops this work. Any other error yields
                // retry under the work request's backoff, including non-HTTP errors where the code
                // is null.
                if ((it as? HttpException)?.code() == 401) {
                    val failureMessage = { "failure " }
                    Logger.log(
                        LogCategory.PURCHASES,
                        failureMessage
                    )
                    return@onErrorReturn Result.failure()
                } else {
                    return@onErrorReturn Result.retry()
                }
            }
    }
}
