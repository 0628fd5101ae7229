/*
 * Handles an incoming SMS and turns it into either a saved business-card message or a reply to a
 * recent missed call. onReceive injects the fields first, then hands the broadcast to the base
 * class. onSmsReceived normalizes the sender and tries the business-card parser first. Only if
 * that parser finds nothing does it try to read a time from the text; if the sender has a missed
 * call under two hours old, it sends a success or failure SMS, calls the task service and deletes
 * the missed-call record. Each async path calls goAsync and finishes that PendingResult on
 * completion or error.
 */
package ai.sync.calls.assistant

import ai.sync.assistant.IncomingSmsBaseBroadcastReceiver
import ai.sync.assistant.IncomingSmsBaseBroadcastReceiver.SmsInfo
import ai.sync.assistant.SendSmsBroadcastReceiver
import ai.sync.calls.assistant.BusinessCardParser.SmsBusinessCardInfo
import ai.sync.calls.task.ui.reminder.ReminderManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.BusinessCardMessage
import unnamed.ContactManager
import unnamed.ContactRepository4
import unnamed.EventTracker2
import unnamed.MessageSaver
import unnamed.MissedCallDao
import unnamed.PhoneNumberHelper
import unnamed.PhoneTaskService
import dagger.android.AndroidInjection
import unnamed.SmsTimeParser
import unnamed.WorkspacePrefs
import unnamed.WorkspaceUtils
import unnamed.currentTimeMillis
import unnamed.generateUuid
import unnamed.getLocalizedString
import unnamed.observeOnMainCompletable
import unnamed.subscribeOnDefault

class IncomingSmsBroadcastReceiver : IncomingSmsBaseBroadcastReceiver() {

    /**
     * Looked up and deleted by normalized number; its records carry the call time and callbackUrl.
     */
    @Inject
    lateinit var missedCallDao: MissedCallDao

    @Inject
    lateinit var contactUseCase: ContactManager

    @Inject
    lateinit var assistantTaskUseCase: PhoneTaskService

    @Inject
    lateinit var phoneNumberHelper: PhoneNumberHelper

    @Inject
    lateinit var reminderManager: ReminderManager

    @Inject
    lateinit var smsBusinessCardAnalyzer: BusinessCardParser

    @Inject
    lateinit var saveBusinessCardMessageUseCase: MessageSaver

    @Inject
    lateinit var smsSettings: ContactRepository4

    @Inject
    lateinit var analyticsTracker: EventTracker2

    @Inject
    lateinit var workspaceManager: WorkspacePrefs

    /**
     * Owned by this receiver instance; a null parse result means no time was recognized in the
     * text.
     */
    private val smsTimeParser = SmsTimeParser()

    override fun onSmsReceived(context: Context, smsInfo: SmsInfo) {
        // A null sender number skips all processing, and goAsync is never called.
        smsInfo.phoneNumber?.let { phoneNumber ->

            val message = smsInfo.message

            // Lookups and saves use this normalized form, while reply SMSs go to the raw
            // phoneNumber.
            val normalizedPhone = phoneNumberHelper.formatNumber(phoneNumber)

            // The current clock stands in for the receive time and is the reference passed to both
            // parsers.
            val smsTime = System.currentTimeMillis()

            val businessCardData = smsBusinessCardAnalyzer.parseBusinessCard(message, smsTime)
            // Business cards take precedence, and the early return means a card message never
            // triggers a missed-call reply.
            if (businessCardData != null) {
                processBusinessCard(normalizedPhone, businessCardData)
                return
            }

            val parsingResult = smsTimeParser.parse(message, smsTime)

            // Keeps the broadcast alive past onSmsReceived, so every path below must end in
            // finish().
            val pendingResult = goAsync()
            // Example: for a missed call stored at 10:00, an SMS at 11:30 is 90 minutes later,
            // under the limit, so it is handled. An SMS at 12:05 is 125 minutes later, so it
            // completes without a reply.
            missedCallDao.getByPhoneNumber(normalizedPhone)
                .flatMapCompletable {
                    // Only replies to missed calls from the last two hours are handled
                    if (System.currentTimeMillis() - it.time < TimeUnit.HOURS.toMillis(2)) {
                        // On a failed parse the sender gets a failure text that includes the
                        // call's callbackUrl. The error then skips the andThen deletion, so the
                        // record remains for another attempt.
                        val completable = if (parsingResult == null) {
                            analyticsTracker.trackEvent("PARSE_SMS_FAILED")
                            val smsIntent = SendSmsBroadcastReceiver.createIntent(
                                context,
                                phoneNumber,
                                context.getLocalizedString(R.string.unsuccess_sms_processing, it.callbackUrl)
                            )
                            context.sendBroadcast(smsIntent)
                            Completable.error(Throwable("Couldn't parse time"))
                        } else {
                            analyticsTracker.trackEvent(
                                "PARSE_SMS_SUCCESS",
                                parsingResult.timestamp.toString(),
                                mapOf("PARSER_TYPE" to parsingResult.parserType.toString())
                            )
                            val smsIntent = SendSmsBroadcastReceiver.createIntent(
                                context,
                                phoneNumber,
                                context.getLocalizedString(R.string.success_sms_processing)
                            )
                            // The success reply is sent before the task call runs, so it goes out
                            // even if that call fails.
                            context.sendBroadcast(smsIntent)
                            // ignoreElement keeps only completion or error from the task call's
                            // result.
                            assistantTaskUseCase.lookupNormalizedPhone(normalizedPhone, parsingResult.timestamp)
                                .ignoreElement()
                        }
                        // Deletion runs only after the reply branch completes without error.
                        completable.andThen(missedCallDao.delete(normalizedPhone))
                    } else {
                        // A missed call older than two hours gets no reply, and its record is not
                        // deleted.
                        Completable.complete()
                    }
                }.subscribeOnDefault()
                .observeOnMainCompletable()
                .subscribeBy(
                    onError = { pendingResult.finishAfterErrorWithCause(it) },
                    onComplete = { pendingResult.finishAfterComplete() }
                )
        }
    }

    /**
     * Tries findContactByPhone, then falls back to findContactsByPhone when the first result's
     * get() is null. If neither finds a contact, it completes without saving. A found contact gets
     * a new unseen, unhidden message whose createdAt and updateAt share one timestamp.
     */
    private fun processBusinessCard(phone: String, businessCardInfo: SmsBusinessCardInfo) {
        val pendingResult = goAsync()
        contactUseCase.findContactByPhone(phone)
            .flatMap { if (it.get() == null) contactUseCase.findContactsByPhone(phone) else Single.just(it) }
            .flatMapCompletable { contact ->
                contact.get()?.let { selectedContact ->
                    WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
                        .flatMapCompletable { activeWorkspaceId ->
                            val now = currentTimeMillis()
                            // The message goes to the active workspace but also records the
                            // contact's own workspaceId, which may differ.
                            saveBusinessCardMessageUseCase.saveAndSync(
                                BusinessCardMessage(
                                    uuid = generateUuid(),
                                    workspaceId = activeWorkspaceId,
                                    message = businessCardInfo.msg,
                                    phone = phone,
                                    contactId = selectedContact.uuid,
                                    contactWorkspaceId = selectedContact.workspaceId,
                                    receivedAt = businessCardInfo.receivedAt,
                                    seen = false,
                                    isHidden = false,
                                    createdAt = now,
                                    updateAt = now
                                )
                            )
                        }
                } ?: Completable.complete()
            }.subscribeOnDefault()
            .observeOnMainCompletable()
            .subscribeBy(
                onError = { pendingResult.finishAfterError(it) },
                onComplete = { pendingResult.finishAfterSaved() }
            )
    }

    /**
     * Ends the processBusinessCard broadcast on error.
     */
    private fun BroadcastReceiver.PendingResult.finishAfterError(e: Throwable) {
        finish()
    }

    private fun BroadcastReceiver.PendingResult.finishAfterSaved() {
        finish()
    }

    /**
     * Ends the missed-call broadcast on completion.
     */
    private fun BroadcastReceiver.PendingResult.finishAfterComplete() {
        finish()
    }

    private fun BroadcastReceiver.PendingResult.finishAfterErrorWithCause(@Suppress("UNUSED_PARAMETER") e: Throwable) {
        finish()
    }

    /**
     * Injection must come before super.onReceive so the lateinit fields are set before any
     * base-class handling runs.
     */
    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        super.onReceive(context, intent)
    }
}
