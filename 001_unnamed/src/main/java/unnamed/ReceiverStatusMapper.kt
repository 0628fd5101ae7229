/*
 * Turns each materialized status notification into a ReceiverSmsMessageStatus for one receiver and
 * message uuid.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import unnamed.SmsStatusNotifier.ReceiverSmsMessageStatus

internal class ReceiverStatusMapper(
    val smsReceiver: SmsReceiver,
    private val smsUuid: String?
) : Function<Resource<SmsStatus>, ReceiverSmsMessageStatus> {
    override fun apply(result: Resource<SmsStatus>): ReceiverSmsMessageStatus {
        // Any Resource other than Success, or a Success with null data, is reported as ERROR.
        val smsMessageStatus = ((result as? Resource.Success<SmsStatus>)
            ?.data ?: SmsStatus.ERROR)
        return ReceiverSmsMessageStatus(
            smsReceiver,
            smsMessageStatus,
            smsUuid
        )
    }
}
