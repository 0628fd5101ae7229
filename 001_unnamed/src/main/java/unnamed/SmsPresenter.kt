/*
 * Opens an SMS composer on an attached view for one or many receivers, or sends a message directly
 * and follows its delivery statuses. Every public send method runs through runWithPermission. Each
 * one asks the attached RxPermissions host for SMS permissions, and its action runs only when they
 * are granted. Permission requests, contact lookups and status subscriptions all go into one
 * CompositeDisposable, which recycle clears. With no host set, nothing is requested and nothing is
 * sent. With no view set, composer calls are dropped.
 */
package unnamed

import ai.sync.fullreport.purchases.IBillingManager

import android.content.Context

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SmsPresenter(
    private val context: Context,
    private val phoneHelper: PhoneNumberHelper,
    private val analyticsTracker: EventTracker2,
    private val sendSmsUseCase: SmsSender,
    private val billingManager: IBillingManager,
    private val getContactInfoUseCase: ContactCallInfoLoader,
    private val smsMessageStatusObserver: SmsStatusNotifier
) {
    /**
     * Nullable, so every open call made while it is null does nothing.
     */
    private var view: ActionsListenerDefaults? = null

    /**
     * clear cancels the held subscriptions but leaves the container usable, so the presenter can
     * keep subscribing after recycle.
     */
    private val disposables = CompositeDisposable()

    /**
     * When this is null, withPermissions returns null without requesting anything, and the pending
     * send action is discarded.
     */
    private var host: RxPermissions? = null
    fun setHost(host: RxPermissions?) {
        this.host = host
    }

    fun setView(view: ActionsListenerDefaults?) {
        this.view = view
    }

    /**
     * Registers the subscription for later clearing and returns the same Disposable, so it can end
     * a call chain.
     */
    private fun Disposable.subscribeDisposable() = apply { disposables.add(this) }

    private fun withPermissions(callback: (PermissionResult) -> Unit) =
        host?.let {
            it.requestPermissions(
                permissions = PermissionState.smsPermissions,
                onResult = callback,
            )
        }?.subscribeDisposable()

    fun recycle() {
        disposables.clear()
    }

    private fun runWithPermission(onGranted: () -> Unit) = withPermissions {
        onPermissionResult(
            onGranted = onGranted,
            result = it,
        )
    }

    /**
     * The receiver's number, contact, title and SIM subscription all come from the call.
     * prefilledMessage is handed to the composer unchanged.
     */
    fun sendCallSms(call: CallFullInfo, prefilledMessage: String? = null) =
        runWithPermission { sendSmsForCall(call, prefilledMessage) }

    fun sendSmsToContactByCall(contactUuid: String, callUuid: String?, phoneNumber: String) =
        runWithPermission { lookUpAndSend(contactUuid, callUuid, phoneNumber) }

    fun sendSmsToNumber(contactUuid: String, phoneNumber: String, contactName: String, subscriptionId: Int?) =
        runWithPermission { sendSmsToPhone(phoneNumber, contactUuid, contactName, subscriptionId) }

    fun sendToReceivers(receivers: List<SmsReceiver>, message: String) =
        runWithPermission { sendSmsWithLimit(receivers, message) }

    fun sendToSelectedItems(selectedItems: List<SelectableItem3>) =
        runWithPermission { sendSmsToSelectedItems(selectedItems) }

    fun sendSelectedContacts(selectedItems: List<Receiver>) =
        runWithPermission { sendSmsToSelectedList(selectedItems) }

    fun sendSelectedRecipients(selectedItems: List<Receiver>) =
        runWithPermission { sendSmsToReceivers(selectedItems) }

    private fun sendSmsForCall(call: CallFullInfo, prefilledMessage: String?) {
        view?.openSmsForReceiver(
            SmsReceiver(call.call.phoneNumber, call.contact.uuid, call.getCallTitle(), call.call.simSubscriptionId),
            prefilledMessage,
            MessageType.SMS,
        )
    }

    /**
     * If loading the contact fails, a contact built from the raw phone number is used instead, so
     * the composer still opens.
     */
    private fun lookUpAndSend(contactUuid: String, callUuid: String?, phoneNumber: String) =
        getContactInfoUseCase
            .loadContactInfo(contactUuid, callUuid)
            .onErrorReturn { createContactFallback(contactUuid, phoneNumber, it) }
            .subscribeSingleLogged { sendSmsToChosenContact(phoneNumber, it) }
            .subscribeDisposable()

    /**
     * Builds a minimal contact whose name is the phone number and whose only phone is MOBILE, with
     * the normalized digits from toDigits.
     */
    private fun createContact(contactUuid: String, phoneNumber: String): ContactInfo3 = ContactInfo3(
        uuid = contactUuid,
        name = phoneNumber,
        phones = listOf(
            PhoneNumberInfo(
                type = PhoneType2.MOBILE,
                phone = phoneNumber,
                normalizedPhoneNumber = phoneHelper.toDigits(phoneNumber),
            )
        ),
    )

    /**
     * The error is not inspected. Every failure gets the same fallback contact.
     */
    private fun createContactFallback(contactUuid: String, phoneNumber: String, error: Throwable): ContactInfo3 =
        createContact(contactUuid, phoneNumber)

    /**
     * The number shown comes from the phone argument, reduced to digits, not from the contact's
     * own phones. The SIM comes from the contact's last call.
     */
    private fun sendSmsToChosenContact(phone: String, contactInfo: ContactInfo3) {
        view?.openSmsForReceiver(
            SmsReceiver(
                phoneNumber = phoneHelper.toDigits(phone),
                contactUuid = contactInfo.uuid,
                displayName = contactInfo.name,
                simSubscriptionId = contactInfo.lastCallSimSubscriptionId,
            ), null, MessageType.SMS
        )
    }

    private fun sendSmsToPhone(phoneNumber: String, contactUuid: String, contactName: String, lastCallSimSubscriptionId: Int?) {
        view?.openSmsForReceiver(
            SmsReceiver(
                phoneNumber = phoneHelper.toDigits(phoneNumber),
                contactUuid = contactUuid,
                displayName = contactName,
                simSubscriptionId = lastCallSimSubscriptionId,
            ), null, MessageType.SMS
        )
    }

    /**
     * The composer opens only when conversion yields at least one contact. An empty result does
     * nothing.
     */
    private fun sendSmsToSelectedItems(selectedItems: List<SelectableItem3>) {
        val contacts = selectedItems
            .toContactSummaries(phoneNumberHelper = phoneHelper)

        if (contacts.isNotEmpty()) {
            view?.openSmsForReceivers(contacts, null, MessageType.SMS)
        }
    }

    private fun sendSmsToSelectedList(selectedItems: List<Receiver>) {
        val contacts = selectedItems
            .toDistinctPhoneContacts(phoneHelper)

        if (contacts.isNotEmpty()) {
            view?.openSmsForReceivers(contacts, null, MessageType.SMS)
        }
    }

    private fun sendSmsToReceivers(selectedItems: List<Receiver>) {
        val contacts = selectedItems
            .toDistinctPhoneContacts(phoneNumberHelper = phoneHelper)

        if (contacts.isNotEmpty()) {
            view?.openSmsForReceivers(contacts, null, MessageType.SMS)
        }
    }

    /**
     * Forwards each batch of receiver statuses to the notifier's onStatusesChanged.
     */
    private fun selectRecipients(recipients: List<SmsStatusNotifier.ReceiverSmsMessageStatus>) {
        smsMessageStatusObserver.onStatusesChanged(recipients)
    }

    /**
     * More than one receiver is tracked as MULTIPLE_SELECTION_SEND_SMS; one receiver or none is
     * tracked as ASSISTANT_SEND_SMS.
     */
    private fun sendSmsWithLimit(receivers: List<SmsReceiver>, message: String) {
        val eventName =
            if (receivers.size > 1) "MULTIPLE_SELECTION_SEND_SMS"
            else "ASSISTANT_SEND_SMS"
        analyticsTracker.trackEvent(eventName)

        val isNotLimitedSubscription = !billingManager.isLimitedSubscriptionNow()
        // appendSubscriptionHint gets the negated billing flag, so it receives true when the
        // subscription is not limited.
        val fullMessage = appendSubscriptionHint(context, message, isNotLimitedSubscription)

        // The message keeps both the user's text and the content that was actually sent.
        val sendSmsMessage = SmsMessageBase.SmsMessage(message, content = fullMessage, receiver = null)

        sendSmsUseCase.sendMessage(receivers, sendSmsMessage)

        // Status tracking is subscribed after the send call. If subscribeToStatuses returns null,
        // nothing is tracked or registered.
        smsMessageStatusObserver
            .subscribeToStatuses(receivers) { selectRecipients(it) }
            ?.subscribeDisposable()
    }

    /**
     * granted is checked before the rationale flag. If neither holds, the view gets
     * openContacts (the screen where SMS access is granted). If only the rationale flag holds,
     * nothing happens.
     */
    private inline fun onPermissionResult(onGranted: () -> Unit, result: PermissionResult) {
        when {
            result.granted -> onGranted()
            !result.shouldShowRequestPermissionRationale -> view?.openContacts()
            else -> Unit
        }
    }
}
