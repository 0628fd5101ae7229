/*
 * Adapts a Kotlin callback to an RxJava Consumer, passing each zipped status list straight to it.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import unnamed.SmsStatusNotifier.ReceiverSmsMessageStatus

internal class StatusesConsumer(
    val onStatusesChanged: (List<ReceiverSmsMessageStatus>) -> Unit
) : Consumer<List<ReceiverSmsMessageStatus>> {
    override fun accept(t: List<ReceiverSmsMessageStatus>) {
        onStatusesChanged(t)
    }
}
