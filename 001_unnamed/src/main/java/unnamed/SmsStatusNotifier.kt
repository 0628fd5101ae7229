/*
 * Follows the delivery status of SMS messages sent to one or more receivers and reports it as
 * Toasts. Each receiver gets a status stream, picked by message uuid or by phone number, that ends
 * after its first terminal status or after a silence longer than the timeout. Each item in the
 * stream is wrapped into a ReceiverSmsMessageStatus. Streams for several receivers are zipped into
 * lists. subscribeToStatuses keeps one subscription at a time, disposes the previous one on each
 * call, and passes the lists to a callback that shows a Toast by default.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class SmsStatusNotifier(
    private val context: Context,
    private val smsMessageStatusObserver: PhoneStatusSource,
    private val smsMessageStatusByUuidObserver: SmsMessageSource
) {

    /**
     * The subscription owned by subscribeToStatuses; it is read and replaced only inside
     * synchronized(this).
     */
    private var disposable: Disposable? = null

    fun observeSmsStatus(
        receiver: SmsReceiver?,
        smsUuid: String? = null,
        timeout: Long? = 30L
    ): Observable<ReceiverSmsMessageStatus>? {
        // A null receiver yields null, so the mapNotNull calls in the list methods drop it.
        receiver ?: return null

        // A known uuid tracks that single message; without one, the status is followed by the
        // receiver's phone number.
        val smsStatusObservable: Observable<SmsStatus>? = if (smsUuid != null) {
            smsMessageStatusByUuidObserver.observeSmsByUuid(smsUuid)
        } else {
            smsMessageStatusObserver.observeStatus(receiver.phoneNumber)
        }

        return smsStatusObservable
            ?.takeUntil(TerminalStatusPredicate(Companion))
            ?.let {
                val smsStatusSourceObservable =
                    timeout?.let { timeout -> it.timeout(timeout, TimeUnit.SECONDS) } ?: it
                smsStatusSourceObservable
                    .subscribeOnDefaultObservable()
                    .materializeObservable().map(ReceiverStatusMapper(receiver, smsUuid))
            }
    }

    /**
     * Builds one stream per message, using getState() as the receiver and the message uuid, and
     * returns null when no stream could be built.
     */
    fun observeAll(
        smsMessages: List<Shareable>,
        timeout: Long? = 30L
    ): Observable<List<ReceiverSmsMessageStatus>>? {
        val observables = smsMessages.mapNotNull {
            observeSmsStatus(it.getState(), it.uuid, timeout)
        }

        return if (observables.isEmpty()) null
        else Observable.zip(observables, ArrayIdentityFunction).map(StatusArrayToList)
    }

    fun subscribeToStatuses(
        receivers: List<SmsReceiver>,
        timeout: Long? = 30L,
        onStatusesChanged: (List<ReceiverSmsMessageStatus>) -> Unit = ::onStatusesChanged
    ): Disposable? = synchronized(this) {
        val observables = receivers.mapNotNull {
            observeSmsStatus(it, timeout = timeout)
        }

        // The old subscription is disposed even when no new streams exist, so an empty receiver
        // list just stops earlier updates.
        disposable?.dispose()
        if (!observables.isEmpty()) {
            disposable =
                Observable.zip(observables, StatusArrayIdentityFunction).map(StatusArrayToListAlt)
                .observeOnMainObservable().subscribe(
                    StatusesConsumer(
                        onStatusesChanged
                    )
                )
        }
        // Returns the field as it stands after the swap, which may be the earlier, now disposed
        // subscription when no streams were built.
        disposable
    }

    fun showStatusToast(status: SmsStatus) {
        Companion.statusText(context, status)?.also {
            Toast.makeText(
                context.applicationContext, it, Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun onStatusesChanged(statuses: List<ReceiverSmsMessageStatus>) {
        when {
            statuses.isEmpty() -> {}
            // A single receiver gets its own status text; several receivers get one summary
            // instead of a Toast each.
            statuses.count() == 1 -> showStatusToast(
                statuses.first().smsMessageStatus
            )
            else -> Companion.summaryText(context, statuses)
                ?.also {
                    Toast.makeText(
                        context.applicationContext,
                        it,
                        Toast.LENGTH_SHORT
                    ).show()
                }
        }
    }

    /**
     * One status update, tagged with its receiver and, when known, the message uuid.
     */
    data class ReceiverSmsMessageStatus(
        val receiver: SmsReceiver,
        val smsMessageStatus: SmsStatus,
        val smsUuid: String?,
    )

    companion object {

        fun statusText(context: Context, status: SmsStatus): String? {
            val id: Int? = when (status) {
                SmsStatus.SENDING -> R.string.business_card_sms_status_sending
                SmsStatus.SENT_CONFIRMED -> R.string.business_card_sms_status_sent_confirmed
                SmsStatus.DELIVERED -> R.string.business_card_sms_status_delivered
                SmsStatus.ERROR -> R.string.business_card_sms_status_error
                SmsStatus.CANCELED -> R.string.business_card_sms_status_canceled
                else -> null
            }
            return id?.let { context.getLocalizedString(id) }
        }

        /**
         * DELIVERED, ERROR and CANCELED end a status stream; SENDING and SENT_CONFIRMED do not.
         */
        fun isTerminal(status: SmsStatus) = when (status) {
            SmsStatus.DELIVERED, SmsStatus.ERROR, SmsStatus.CANCELED -> true
            else -> false
        }

        /**
         * For example, DELIVERED, ERROR, DELIVERED are all terminal with 2 delivered, giving the
         * "some" text with 2. DELIVERED, SENDING gives the "delivered to" text with 1. SENDING,
         * SENDING gives null.
         */
        fun summaryText(
            context: Context, statuses: List<ReceiverSmsMessageStatus>
        ): String? {
            val totalTerminal = statuses.count { isTerminal(it.smsMessageStatus) }
            val totalDelivered = statuses.count { it.smsMessageStatus == SmsStatus.DELIVERED }

            return when {
                totalTerminal == statuses.count() -> if (totalDelivered == statuses.count()) {
                    context.getLocalizedString(
                        R.string.send_sms_multiple_status_delivered_all
                    )
                } else context.getLocalizedString(
                    R.string.send_sms_multiple_status_delivered_some,
                    totalDelivered
                )
                totalDelivered > 0 -> context.getLocalizedString(
                    R.string.send_sms_multiple_status_delivered_to, totalDelivered
                )
                else -> null
            }
        }
    }
}
