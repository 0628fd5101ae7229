/*
 * Adapts SmsScheduler to SmsSender; sendMessage passes only the shareable's content to all
 * receivers in one bulk call.
 */
package unnamed

import ai.sync.calls.assistant.SmsScheduler

class SmsAssistantAdapter(private val smsAssistantManager: SmsScheduler) : SmsSender {
    override fun sendMessage(receivers: List<SmsReceiver>, message: Shareable) {
        smsAssistantManager.sendBulkSms(receivers, message.content)
    }

    override fun sendBatch(smsMessages: List<Shareable>) {
        smsAssistantManager.cancelMessages(smsMessages)
    }
}
