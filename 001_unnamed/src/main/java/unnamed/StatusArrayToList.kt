/*
 * Copies observeAll's zipped array into a typed list, keeping the source order of the receivers.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import unnamed.SmsStatusNotifier.ReceiverSmsMessageStatus

internal object StatusArrayToList : Function<Array<*>, List<ReceiverSmsMessageStatus>> {
    override fun apply(array: Array<*>): MutableList<ReceiverSmsMessageStatus> {
        return ArrayList<ReceiverSmsMessageStatus>(array.size).apply {
            for (o in array) {
                // The cast throws ClassCastException if an element is not a
                // ReceiverSmsMessageStatus.
                add(o as ReceiverSmsMessageStatus)
            }
        }
    }
}
