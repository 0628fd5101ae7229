/*
 * Sends assistant text messages through the SendSmsBroadcastReceiver base class. It chooses an
 * SmsManager from the requested SIM subscription and pushes each stage of a message (sending,
 * sent-confirmed, delivered, sent, error, canceled) to a status listener keyed by phone and, when
 * a uuid exists, to one keyed by uuid. For multipart messages it listens for one sent and one
 * delivered broadcast per part, each with a 30-second limit. When the base reports completion, it
 * saves the send time under goAsync. Injection happens in onReceive before any base logic runs.
 */
package ai.sync.calls.assistant

import ai.sync.assistant.SendSmsBroadcastReceiver
import ai.sync.base.rx.BroadcastObservable
import ai.sync.calls.HttpTelemetry
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.SmsManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.EventTracker2
import unnamed.Resource
import unnamed.PhoneNumberHelper
import unnamed.PhoneStatusListener
import unnamed.SmsErrorFactory
import unnamed.AssistantMessageUseCase
import unnamed.MessageSaver
import unnamed.SimCardManager
import unnamed.Shareable
import dagger.android.AndroidInjection
import unnamed.SmsReceiver
import unnamed.SmsSendTimeRepository
import unnamed.SmsStatus
import unnamed.SmsStatusByUuidListener
import unnamed.materializeSingle
import unnamed.millisToSeconds
import unnamed.subscribeCompletableComplete

class AssistantSendSmsBroadcastReceiver : SendSmsBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is dropped before injection, so nothing is set up for it.
        if (intent == null) return
        // The overrides below read these lateinit fields, so injection has to run before
        // super.onReceive.
        AndroidInjection.inject(this, context)
        super.onReceive(context, intent)
    }

    @Inject
    lateinit var assistantRepository: SmsScheduler

    @Inject
    lateinit var smsHelper: AssistantMessageUseCase

    @Inject
    lateinit var smsRepository: MessageSaver

    @Inject
    lateinit var smsMessageStatusListener: PhoneStatusListener

    @Inject
    lateinit var smsMessageStatusByUuidStatusListener: SmsStatusByUuidListener

    @Inject
    lateinit var phoneNumberHelper: PhoneNumberHelper

    @Inject
    lateinit var smsSendTimeRepository: SmsSendTimeRepository

    @Inject
    lateinit var simCardManager: SimCardManager

    @Inject
    lateinit var analyticsTracker: EventTracker2

    /**
     * Keeps the zipped sent/delivered subscriptions created in onSendingParts alive after that
     * method returns.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Null or negative id uses the first active SIM. A known and active id uses its own manager.
     * An unknown id that is active falls back to the platform default. A known but inactive id
     * uses the first active SIM, so id 3 inactive with SIM 1 active gives SIM 1's manager. Any
     * other case uses the platform default.
     */
    override fun getSmsManager(subscriptionId: Int?): SmsManager {
        if (subscriptionId == null || subscriptionId < 0) return getDefaultSmsManager()

        val hasSubscriptionWithSubscriptionId = simCardManager.hasSubscription(subscriptionId)
        val hasActiveSubscriptionWithDefaultSubscriptionId = simCardManager.isSubscriptionActive(subscriptionId, true)

        return if (hasSubscriptionWithSubscriptionId && hasActiveSubscriptionWithDefaultSubscriptionId) {
            SmsManager.getSmsManagerForSubscriptionId(subscriptionId) ?: SmsManager.getDefault()
        } else if (!hasSubscriptionWithSubscriptionId && hasActiveSubscriptionWithDefaultSubscriptionId) {
            SmsManager.getDefault()
        } else if (hasSubscriptionWithSubscriptionId && !hasActiveSubscriptionWithDefaultSubscriptionId) {
            getDefaultSmsManager()
        } else {
            SmsManager.getDefault()
        }
    }

    private fun getDefaultSmsManager(): SmsManager {
        // With no active subscription, or no manager for it, the platform default manager is used.
        val integer = simCardManager.getFirstActiveSubscriptionId()
        return if (integer != null) SmsManager.getSmsManagerForSubscriptionId(integer) ?: SmsManager.getDefault()
        else SmsManager.getDefault()
    }

    override fun onNoSmsManager(phoneNumber: String, subscriptionId: Int?, smsUuid: String?) {
        // Failing to get a manager marks the message CANCELED for both listeners.
        updateSmsStatus(phoneNumber, smsUuid, SmsStatus.CANCELED)
        HttpTelemetry.ErrorLogger.logInfo("STATUS", " onSendingCanceled: $subscriptionId")
    }

    private fun updateSmsStatus(phoneNumber: String, smsUuid: String?, status: SmsStatus) {
        smsMessageStatusListener.onPhoneStatusChanged(phoneNumber, status)
        // The uuid listener is told only when the message has a uuid; the phone listener is always
        // told.
        smsUuid?.let { smsMessageStatusByUuidStatusListener.onStatusByUuidChanged(it, status) }
    }

    override fun onSendStart(context: Context, phone: String, contactId: String?, msg: String, smsUuid: String?) {
        // This is reached from the delivered-broadcast path in onSendingParts, so it counts as a
        // delivery and marks the message DELIVERED.
        analyticsTracker.trackEvent("ASSISTANT_SMS_DELIVERED")
        updateSmsStatus(phone, smsUuid, SmsStatus.DELIVERED)
        super.onSendStart(context, phone, contactId, msg, smsUuid)
    }

    override fun onSendError(context: Context, phone: String, contactId: String?, msg: String, smsUuid: String?, error: Throwable) {
        updateSmsStatus(phone, smsUuid, SmsStatus.ERROR)
        super.onSendError(context, phone, contactId, msg, smsUuid, error)
    }

    override fun onSendComplete(context: Context, phone: String, contactId: String?, msg: String, smsUuid: String?) {
        updateSmsStatus(phone, smsUuid, SmsStatus.SENT)

        // goAsync keeps the broadcast alive until the send time is saved. onErrorComplete turns a
        // failed save into completion, so finish still runs.
        val pendingResult = goAsync()
        smsSendTimeRepository
            .saveSendTime(phoneNumberHelper.toDigits(phone), System.currentTimeMillis())
            .onErrorComplete()
            .subscribeCompletableComplete {
                pendingResult?.finish()
            }
    }

    override fun onSendingParts(context: Context, phone: String, contactId: String?, msg: String, smsUuid: String?, parts: List<String>, sentIntents: List<PendingIntent>, deliveredIntents: List<PendingIntent>) {
        analyticsTracker.trackEvent("ASSISTANT_SEND_SMS")
        updateSmsStatus(phone, smsUuid, SmsStatus.SENDING)
        super.onSendingParts(context, phone, contactId, msg, smsUuid, parts, sentIntents, deliveredIntents)

        // Completes once every part's sent broadcast arrives without an error code; for 3 parts,
        // all 3 are needed. Success marks SENT_CONFIRMED via onSendRequested. An error code or 30
        // s without all parts becomes a wrapped failure.
        val sentPartsStatus = observeDeliveryBroadcast(context, parts.size, "action_message_sent", smsUuid)
            .map { currentTimeSeconds }
            .doOnSuccess { onSendRequested(context, phone, contactId, msg, smsUuid) }
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .materializeSingle()

        // The same wait for the delivered broadcasts; success marks DELIVERED via onSendStart.
        val deliveredPartsStatus = observeDeliveryBroadcast(context, parts.size, "action_message_delivered", smsUuid)
            .map { currentTimeSeconds }
            .doOnSuccess { onSendStart(context, phone, contactId, msg, smsUuid) }
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .materializeSingle()

        // A sent-side failure is rethrown here, so the zip fails and the Error branch reports it
        // through onSendError. A delivered-side failure stays wrapped, so a send that went out but
        // was never confirmed delivered reports no error.
        val disposable = Singles.zip(
            sentPartsStatus.flatMap { if (it is Resource.Error) Single.error(it.error) else Single.just(it) },
            deliveredPartsStatus,
        )
            .materializeSingle()
            .subscribeBy { result ->
                when (result) {
                    is Resource.Success -> {
                        val sentPartsResult = result.data.first
                        val deliveredPartsResult = result.data.second
                        val isSentSuccess = sentPartsResult is Resource.Success
                        val isReceiveSuccess = deliveredPartsResult is Resource.Success
                        if (!isSentSuccess && !isReceiveSuccess) {
                            val error = (sentPartsResult as? Resource.Error)?.error
                            if (error != null) onSendError(context, phone, contactId, msg, smsUuid, error)
                        }
                    }

                    is Resource.Error -> onSendError(context, phone, contactId, msg, smsUuid, result.error)

                    else -> Unit
                }
            }

        disposables.add(disposable)
    }

    override fun onSendRequested(context: Context, phone: String, contactId: String?, msg: String, smsUuid: String?) {
        updateSmsStatus(phone, smsUuid, SmsStatus.SENT_CONFIRMED)
        super.onSendRequested(context, phone, contactId, msg, smsUuid)
    }

    /**
     * Listens only for the action built from the given name and smsUuid, so broadcasts for other
     * messages are not counted.
     */
    private fun observeDeliveryBroadcast(
        context: Context,
        partsSize: Int,
        action: String,
        smsUuid: String?,
    ): Single<Unit> =
        BroadcastObservable.create(context, IntentFilter(buildAction(action, smsUuid)))
            .take(partsSize.toLong())
            .flatMap {
                // A result code that SmsErrorFactory maps to an error ends the whole wait with
                // that error, even if other parts succeeded.
                val smsBroadcastError = SmsErrorFactory.fromResultCode(it.resultCode)
                if (smsBroadcastError != null) Observable.error<Unit>(smsBroadcastError) else Observable.just(Unit)
            }
            .toList()
            .map {}

    private val currentTimeSeconds: Long
        get() = System.currentTimeMillis().millisToSeconds().toLong()

    companion object {
        // Builds an explicit intent to this receiver for one message, with the optional fields
        // left null unless given.
        fun createSendIntent(
            context: Context,
            phone: String,
            msg: String,
            code: Int? = null,
            contactId: String? = null,
            messageType: Int? = null,
            subscriptionId: Int? = null,
        ) = Intent(
            context,
            AssistantSendSmsBroadcastReceiver::class.java,
        ).apply {
            SendSmsBroadcastReceiver.populateIntent(this, phone, msg, code, contactId, messageType, subscriptionId)
        }

        // These two builders also target this receiver: one carries a batch of messages and the
        // other carries one text for a list of recipients.
        fun createMessagesIntent(context: Context, smsMessages: List<out Shareable>) =
            Intent(
                context,
                AssistantSendSmsBroadcastReceiver::class.java,
            ).apply {
                SendSmsBroadcastReceiver.putBatchExtras(this, smsMessages)
            }

        fun createReceiversIntent(
            context: Context,
            receivers: List<SmsReceiver>,
            msg: String,
        ) = Intent(
            context,
            AssistantSendSmsBroadcastReceiver::class.java,
        ).apply {
            SendSmsBroadcastReceiver.putReceiversExtras(this, receivers, msg)
        }
    }
}
