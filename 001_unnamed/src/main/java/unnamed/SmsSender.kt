/*
 * Contract for sending one message to several receivers, or a batch of messages.
 */
package unnamed

interface SmsSender {
    fun sendMessage(receivers: List<SmsReceiver>, message: Shareable)
    fun sendBatch(smsMessages: List<Shareable>)
}
