/*
 * Background job that reports the current subscription purchase to the server. It starts the
 * billing manager's subscription observation and waits for the first Success or Loading value on
 * its purchases stream. On Success it maps the purchase to a DTO, then to a request, and sends it
 * to the gateway. ReportedResultMapper turns the gateway response into the work result.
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
import unnamed.PurchaseManager
import unnamed.PurchasesGateway
import unnamed.PurchasesMapper
import unnamed.Resource
import unnamed.WorkerInjector

class ReportPurchasesWorker(context: Context, workerParameters: WorkerParameters) :
    RxWorker(context, workerParameters) {

    @Inject
    internal lateinit var googleBillingManager: PurchaseManager

    @Inject
    internal lateinit var fullReportPurchasesWebService: PurchasesGateway

    @Inject
    internal lateinit var purchasesMapper: PurchasesMapper

    override fun createWork(): Single<Result> {
        WorkerInjector.inject(this)

        // observeSubscriptionPurchases runs when the Single is subscribed, before
        // purchasesObservable is subscribed. Its return value is ignored by the next step.
        return Single.fromCallable {
            googleBillingManager.observeSubscriptionPurchases()
        }
            .flatMap {
                googleBillingManager
                    .purchasesObservable
                    .filter(PurchaseFilter)
                    .firstOrError()
            }.flatMap {
                when (it) {
                    is Resource.Success -> {
                        fullReportPurchasesWebService.reportPurchase(
                            purchasesMapper.toRequest(
                                purchasesMapper.toDto(
                                    it.data
                                )
                            )
                        )
                            .map(ReportedResultMapper)
                            .onErrorReturn {
                                val errorMessage = { "reportPurchases error " }
                                Logger.logError(LogCategory.PURCHASES, errorMessage, it)
                                // A 401 fails without retry. Other errors, HTTP or not, ask
                                // WorkManager to retry.
                                if ((it as? HttpException)?.code() == 401) {
                                    return@onErrorReturn Result.failure()
                                }
                                return@onErrorReturn Result.retry()
                            }
                    }
                    is Resource.Loading -> Single.just(Result.success())
                    is Resource.Error -> Single.just(Result.failure())
                }
            }
    }
}
