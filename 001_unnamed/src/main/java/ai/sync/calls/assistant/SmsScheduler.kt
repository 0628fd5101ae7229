/*
 * Contract for scheduling, bulk-sending and cancelling SMS messages; callers must pass answered,
 * while subscriptionId and delay have defaults.
 */
package ai.sync.calls.assistant

import unnamed.Shareable
import unnamed.SmsReceiver

interface SmsScheduler {
    fun scheduleSmsSending(phoneNumber: String, subscriptionId: Int? = null, answered: Boolean, delay: Long = SmsScheduler2.DEFAULT_DELAY_MS)
    fun sendBulkSms(receivers: List<SmsReceiver>, msg: String)
    fun cancelSmsSending(phoneNumber: String)
    fun cancelMessages(messages: List<Shareable>)
}
