/*
 * Maps a report response to true after logging it.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object ReportPurchasesLogger : Function<PurchasesResponse, Boolean> {

    override fun apply(response: PurchasesResponse): Boolean {
        Logger.log(LogCategory.PURCHASES, { "on reportPurchases $response" }, true)
        return true
    }
}
