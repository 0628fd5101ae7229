/*
 * Sends SMS text when it receives a broadcast. The companion builders fill an Intent with extras,
 * a message type and an action. onReceive then routes by that type to one of three handlers, and
 * each handler ends in sendMultipart. sendMultipart picks an SmsManager, splits the text, and
 * builds one sent and one delivered PendingIntent for each part. It then sends the parts and
 * reports progress through open hooks, which do nothing in this class. Subclasses can override the
 * hooks, getSmsManager and buildAction.
 */
package ai.sync.assistant

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.telephony.SmsManager
import androidx.core.content.IntentCompat
import kotlin.math.abs
import unnamed.Shareable
import unnamed.SmsReceiver
import unnamed.nonNegativeOrNull

open class SendSmsBroadcastReceiver : BroadcastReceiver() {

    @JvmField
    val enabled = true

    open fun onSendError(
        context: Context,
        phone: String,
        contactId: String?,
        msg: String,
        smsUuid: String?,
        error: Throwable,
    ) {}

    open fun onNoSmsManager(phoneNumber: String, subscriptionId: Int?, smsUuid: String?) {}

    open fun onSendingParts(
        context: Context,
        phone: String,
        contactId: String?,
        msg: String,
        smsUuid: String?,
        parts: List<String>,
        sentIntents: List<PendingIntent>,
        deliveredIntents: List<PendingIntent>,
    ) {}

    open fun onSendComplete(context: Context, phone: String, contactId: String?, msg: String, smsUuid: String?) {}

    open fun onSendRequested(context: Context, phone: String, contactId: String?, msg: String, smsUuid: String?) {}

    open fun onSendStart(context: Context, phone: String, contactId: String?, msg: String, smsUuid: String?) {}

    /**
     * Adds abs(hashCode) of the uuid so each message's result PendingIntents get their own action.
     * Every PendingIntent here uses request code 0, so the action is what tells them apart. With a
     * null uuid, all messages share the plain action and one PendingIntent gets reused.
     */
    open fun buildAction(action: String, smsUuid: String?): String {
        return when {
            smsUuid != null -> "${action}_${abs(smsUuid.hashCode())}"
            else -> {
                action
            }
        }
    }

    /**
     * The base returns the manager for subscriptionId, or the default manager when it is null.
     */
    open fun getSmsManager(subscriptionId: Int?): SmsManager? {
        if (subscriptionId != null) return SmsManager.getSmsManagerForSubscriptionId(subscriptionId)
        return SmsManager.getDefault()
    }

    /**
     * A null intent is ignored. A missing type reads as -1 and takes the single-message path.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null) {
            // 300: single receiver, 400: several receivers, 500: batch of messages
            when (intent.getIntExtra("EXTRA_MESSAGE_TYPE", -1)) {
                300, 400 -> handleReceiversIntent(context, intent)
                500 -> handleBatchIntent(context, intent)
                else -> handleSingleIntent(context, intent)
            }
        }
    }

    /**
     * Messages whose getState() is null are skipped. Each message's own uuid is passed on, so its
     * hooks and result intents can be matched to it.
     */
    fun handleBatchIntent(context: Context, intent: Intent?) {
        val list = intent?.let { IntentCompat.getParcelableArrayListExtra(it, "EXTRA_BATCH_MESSAGES", Shareable::class.java) }.orEmpty()
        if (list.isNotEmpty()) {
            list.forEach {
                it.getState()?.let { s -> sendMultipart(context, s.contactUuid, s.phoneNumber, s.simSubscriptionId, it.uuid, it.content) }
            }
        }
    }

    /**
     * Every receiver gets the same text with a null uuid. Nothing is sent if the text is missing
     * or blank.
     */
    fun handleReceiversIntent(context: Context, intent: Intent?) {
        val receivers = intent?.let { IntentCompat.getParcelableArrayListExtra(it, "EXTRA_RECEIVERS", SmsReceiver::class.java) }.orEmpty()
        val msg = intent?.getStringExtra("EXTRA_MESSAGE")
        if (receivers.isNotEmpty() && msg != null && msg.isNotBlank()) {
            receivers.forEach { sendMultipart(context, it.contactUuid, it.phoneNumber, it.simSubscriptionId, null, msg) }
        }
    }

    /**
     * The -1 default marks a missing subscription extra. Nothing is sent unless both the phone and
     * the text are non-blank, but the contact id may be null.
     */
    fun handleSingleIntent(context: Context, intent: Intent?) {
        val phone = intent?.getStringExtra("EXTRA_PHONE_NUMBER")
        val subId = intent?.getIntExtra("EXTRA_SUBSCRIPTION_ID", -1)?.nonNegativeOrNull()
        val msg = intent?.getStringExtra("EXTRA_MESSAGE")
        val contactId = intent?.getStringExtra("EXTRA_CONTACT_ID")
        if (phone != null && phone.isNotBlank() && msg != null && msg.isNotBlank()) {
            sendMultipart(context, contactId, phone, subId, null, msg)
        }
    }

    /**
     * If there is no manager, onNoSmsManager is called and nothing is sent. onSendingParts runs
     * before the send. onSendComplete runs once sendMultipartTextMessage returns, which is not
     * proof of delivery. An exception from any step, hooks included, goes to onSendError, and the
     * loops in the batch and receivers handlers then carry on.
     */
    fun sendMultipart(context: Context, contactId: String?, phone: String, subscriptionId: Int? = null, smsUuid: String? = null, msg: String) {
        try {
            val stm = getSmsManager(subscriptionId)
            if (stm == null) {
                onNoSmsManager(phone, subscriptionId, smsUuid)
                return
            }
            val parts = stm.divideMessage(msg)
            // The part, sent and delivered lists have the same length, so each part lines up with
            // its own intents.
            val sentIntents = parts.map { createSentIntent(context, smsUuid) }.toList()
            val deliverIntents = parts.map { createDeliveredIntent(context, smsUuid) }.toList()
            onSendingParts(context, phone, contactId, msg, smsUuid, parts.toList(), sentIntents, deliverIntents)
            stm.sendMultipartTextMessage(
                phone, null, parts, ArrayList(sentIntents), ArrayList(deliverIntents)
            )
            onSendComplete(context, phone, contactId, msg, smsUuid)
        } catch (t: Exception) {
            onSendError(context, phone, contactId, msg, smsUuid, t)
        }
    }

    /**
     * Creates an implicit broadcast carrying the action from buildAction and the uuid, if there is
     * one. FLAG_UPDATE_CURRENT overwrites the extras of an existing matching PendingIntent instead
     * of making a new one.
     */
    fun createSentIntent(context: Context, smsUuid: String?): PendingIntent {
        val action = buildAction("action_message_sent", smsUuid)
        val intent = Intent(action)
        if (smsUuid != null) intent.putExtra("extra_uuid", smsUuid)

        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun createDeliveredIntent(context: Context, smsUuid: String?): PendingIntent {
        val action = buildAction("action_message_delivered", smsUuid)
        val intent = Intent(action)
        if (smsUuid != null) intent.putExtra("extra_uuid", smsUuid)
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        private val mainHandler = lazy<Handler> { Handler(Looper.getMainLooper()) }

        /**
         * Creates an explicit intent aimed at this receiver. It sets no message type, so onReceive
         * treats it as a single message.
         */
        fun createIntent(context: Context, phone: String, msg: String, code: Int? = null, subscriptionId: Int? = null): Intent {
            return Intent(context, SendSmsBroadcastReceiver::class.java).apply {
                populateIntent(
                    this,
                    phone = phone, msg = msg,
                    code = code,
                    contactId = null, subId = subscriptionId,
                )
            }
        }

        /**
         * The contact id is always put, even when it is null. A null subId is left out, so the
         * receiver reads -1. For example, phone "+100" with code 7 gives the action
         * "phone+100code7", and with no code it gives "phone+100".
         */
        fun populateIntent(
            intent: Intent,
            phone: String,
            msg: String,
            code: Int?,
            contactId: String?,
            messageType: Int? = null,
            subId: Int? = null,
        ) {
            intent.putExtra("EXTRA_PHONE_NUMBER", phone)
            subId?.also { intent.putExtra("EXTRA_SUBSCRIPTION_ID", it) }
            intent.putExtra("EXTRA_MESSAGE", msg)
            intent.putExtra("EXTRA_CONTACT_ID", contactId)
            messageType?.also { intent.putExtra("EXTRA_MESSAGE_TYPE", it) }

            // Action built from the phone number and the optional code
            intent.action = "phone" + phone + code?.let { "code$it" }.orEmpty()
        }

        /**
         * Type 500 routes to handleBatchIntent. Messages with states for "1", "2" and "1" again
         * give the action "batch1:2".
         */
        fun putBatchExtras(intent: Intent, smsMessages: List<Shareable>) {
            intent.putParcelableArrayListExtra("EXTRA_BATCH_MESSAGES", ArrayList(smsMessages))
            intent.putExtra("EXTRA_MESSAGE_TYPE", 500)
            // Action built from the distinct phone numbers of the messages
            val phones = smsMessages.mapNotNull { it.getState()?.phoneNumber }.distinct()
            intent.action = "batch" + phones.joinToString(":")
        }

        fun putReceiversExtras(
            intent: Intent,
            receivers: List<SmsReceiver>,
            msg: String,
        ) {
            intent.putParcelableArrayListExtra("EXTRA_RECEIVERS", ArrayList(receivers))
            intent.putExtra("EXTRA_MESSAGE", msg)
            val phones = receivers.map { it.phoneNumber }.distinct()
            // The type is 400 only when there is more than one distinct number, otherwise 300.
            // Both values go to handleReceiversIntent. For example, two receivers with number "5"
            // give type 300 and the action "phones5".
            intent.putExtra("EXTRA_MESSAGE_TYPE", if (phones.size > 1) 400 else 300)

            // Action built from the distinct phone numbers of the receivers
            intent.action = "phones" + phones.joinToString(":")
        }
    }
}
