/*
 * Turns a purchase-report response into a WorkManager result. apply delegates to mapToResult,
 * which logs the response and returns success whatever it contains. Error results come only from
 * the caller's onErrorReturn.
 */
package ai.sync.purchases.workers

import androidx.work.ListenableWorker
import io.reactivex.rxjava3.functions.Function
import unnamed.LogCategory
import unnamed.Logger
import unnamed.PurchasesResponse

object ReportedResultMapper : Function<PurchasesResponse, ListenableWorker.Result> {

    override fun apply(t: PurchasesResponse): ListenableWorker.Result {
        return mapToResult(t)
    }

    fun mapToResult(re: PurchasesResponse): ListenableWorker.Result {
        Logger.log(
            LogCategory.PURCHASES,
            {
                "on purchase reported from worker $re"
            }
        )

        return ListenableWorker.Result.success()
    }
}
