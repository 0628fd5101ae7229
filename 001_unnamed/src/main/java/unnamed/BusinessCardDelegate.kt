/*
 * Shares the user's business card link with contacts by SMS. Most public entry points first call
 * checkSubscriptionLimit, then nest callbacks through withBusinessCard (a hasActiveCard lookup)
 * and withSmsPermission (a permissionHelper request). The contact data is then resolved through
 * contactInfoUseCase and callRepository into ShareContact or SmsReceiver values. Results go to the
 * view listener, or straight to sendSmsUseCase for requestPermissionThenSend. Every subscription
 * is added to one CompositeDisposable that dispose clears. view and permissionHelper are set from
 * outside and are read only when a callback fires.
 */
package unnamed

import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.billing.ui.SubscriptionLimitsActivity
import ai.sync.calls.logging.AppLogger
import ai.sync.fullreport.purchases.IBillingManager
import android.content.Context
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * phoneHelper is internal rather than private, which lets ContactBuilder and PhoneFormatMapper in
 * this package strip and format numbers through the delegate.
 */
class BusinessCardDelegate(
    private val context: Context,
    private val contactRepository: ContactRepository2,
    private val callRepository: CallRepository2,
    private val contactInfoUseCase: ContactInfoUseCase,
    internal val phoneHelper: PhoneNumberHelper,
    private val analyticsTracker: EventTracker2,
    private val getBusinessCardUseCase: BusinessCardStateProvider,
    private val smsMessageStatusObserver: SmsStatusNotifier,
    private val sendSmsUseCase: SmsSender,
    private val billingManager: IBillingManager,
    private val userSettings: UserSessionStorage,
    private val activeActivity: CurrentActivityTracker,
    private val subscriptionStateManager: SubscriptionBilling
) {

    /**
     * Holds every subscription registered through addTo; clear cancels pending card lookups,
     * permission requests and contact queries but, unlike dispose, leaves the container usable for
     * later calls.
     */
    private val disposables = CompositeDisposable()

    /**
     * Receiver of all UI outcomes; while it is null the work still runs but every result is
     * dropped, since each call goes through view?.
     */
    var view: ContactShareListener? = null
    var messageProvider: (() -> String)? = null
    /**
     * When this is null, requestSmsPermissions returns null without calling back, so nothing
     * nested inside withSmsPermission ever runs.
     */
    var permissionHelper: RxPermissions? = null

    private var businessCardMessage: String? = userSettings.userName

    /**
     * Returns the receiver unchanged so registration can end a call chain.
     */
    private fun Disposable.addTo(): Disposable {
        disposables.add(this)
        return this
    }

    /** Success becomes Some, failure (e.g. no row found) becomes None. */
    private fun <T : Any> Single<T>.wrapOptional(): Single<Maybe2<T>> =
        map<Maybe2<T>> { Some(it) }.onErrorReturnItem(NoneValue)

    /**
     * The permission result is passed on whether it is granted or not; the returned subscription
     * is tracked in disposables and is null when permissionHelper is null.
     */
    private fun requestSmsPermissions(callback: (PermissionResult) -> Unit): Disposable? =
        permissionHelper?.requestPermissions(PermissionState.smsPermissions) { result ->
            callback(result)
        }?.addTo()

    /**
     * Afterwards callbacks still pending no longer reach the view, and the delegate can be used
     * again.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * Items without a contact uuid are dropped and only the first item per uuid is kept; an empty
     * email becomes null, and formatted is null when there is no normalized phone. Example: uuids
     * a, a, blank and b give two contacts, a from the first a item, and b.
     */
    private fun toContactsFromIl(selectedItems: List<SelectableItem3>) = selectedItems.filter {
        !it.contactUuid.isNullOrBlank()
    }.distinctBy {
        it.contactUuid
    }.map {
        val phone = it.normalizedPhone
        ShareContact(
            uuid = it.contactUuid!!,
            contactName = it.displayName,
            email = it.email.emptyToNull(),
            phone = phone,
            formatted = phone?.let { phoneHelper.formatNumber(it) },
            subscriptionId = it.lastCallSimSubscriptionId
        )
    }.distinct()

    /**
     * Same rules as toContactsFromIl applied to calls, using the call's raw phoneNumber and its
     * SIM subscription id.
     */
    private fun toContactsFromDl(selectedItems: List<LocalCall>) = selectedItems.filter {
        !it.contactUuid.isNullOrBlank()
    }.distinctBy {
        it.contactUuid
    }.map {
        val phone = it.phoneNumber
        ShareContact(
            uuid = it.contactUuid!!,
            contactName = it.displayName,
            email = it.contactEmail.emptyToNull(),
            phone = phone,
            formatted = phone?.let { phoneHelper.formatNumber(it) },
            subscriptionId = it.simSubscriptionId
        )
    }.distinct()

    /**
     * Keeps one receiver per formatted number, so two contacts that share a number get a single
     * SMS addressed with the first contact's uuid and name; contacts without a formatted number
     * are dropped.
     */
    private fun List<ShareContact>.toSmsReceivers() = filter {
        !it.formatted.isNullOrBlank()
    }.distinctBy {
        it.formatted
    }.map {
        SmsReceiver(it.formatted!!, it.uuid, it.contactName, it.subscriptionId)
    }.distinct()

    /**
     * Runs the card check, then the SMS permission request, then a fresh getActiveCard fetch, and
     * only then asks the view to share. It does not check the subscription limit itself;
     * shareContactFromSource and shareCallContact check it before reaching here.
     */
    fun shareContactWithBusinessCard(shareContact: ShareContact) {
        withBusinessCard {
            withSmsPermission {
                getBusinessCardUseCase.getActiveCard()
                    .subscribeSingleLogged(onSuccess = { card -> sendBusinessCardToContact(card, shareContact) })
                    .addTo()
            }
        }
    }

    /**
     * Reached from shareSelectedItems and shareSelectedContacts after their own card and
     * permission checks, so on those paths both checks run a second time.
     */
    private fun shareContactsWithBusinessCard(shareContacts: List<ShareContact>) {
        withBusinessCard {
            withSmsPermission {
                getBusinessCardUseCase.getActiveCard()
                    .subscribeSingleLogged(onSuccess = { card -> sendBusinessCardToContacts(card, shareContacts) })
                    .addTo()
            }
        }
    }

    /**
     * Builds the saved message or the default text, then ":\n" and the card url; for example, "Hi"
     * and url U give "Hi:\nU". When the Maybe is empty or the url is null, the view gets no
     * callback.
     */
    private fun sendBusinessCardToContact(card: Maybe2<BusinessCard>, shareContact: ShareContact) {
        val link = card.get()?.getUrl()
        if (link != null) {
            val message = (getSavedBusinessCardMessage()
                ?: getLocalizedString(context, R.string.business_card_sms_message_default)) + ":\n" + link
            view?.onShareContact(shareContact, message)
        }
    }

    /**
     * Same message rule as sendBusinessCardToContact, with one view call for the whole list.
     */
    private fun sendBusinessCardToContacts(card: Maybe2<BusinessCard>, shareContacts: List<ShareContact>) {
        val link = card.get()?.getUrl()
        if (link != null) {
            val message = (getSavedBusinessCardMessage()
                ?: getLocalizedString(context, R.string.business_card_sms_message_default)) + ":\n" + link
            view?.onShareContacts(shareContacts, message)
        }
    }

    /**
     * Returns true, after opening the limits screen, only when a current activity exists and the
     * status is LIMITED. With no current activity it returns false, so the caller goes on even
     * with a limited subscription.
     */
    private fun checkSubscriptionLimit(): Boolean {
        val activity = activeActivity.getCurrentActivity() ?: return false
        if (subscriptionStateManager.status != SubscriptionState.LIMITED) {
            return false
        }
        SubscriptionLimitsActivity.show(activity, FeatureType.FEATURE_NOT_AVAILABLE, "Business card")
        return true
    }

    // Runs the callback only when a business card is available, otherwise asks the view to handle it
    private fun checkBusinessCard(callback: (Boolean) -> Unit): Disposable =
        getBusinessCardUseCase.hasActiveCard().subscribeSingleLogged(onSuccess = { callback(it) }).addTo()

    /**
     * onDenied defaults to doing nothing; shareContactWithCancel passes its onCancel here so that
     * its caller learns the card is missing.
     */
    private fun withBusinessCard(onDenied: () -> Unit = {}, callback: () -> Unit) {
        checkBusinessCard { hasCard ->
            if (hasCard) {
                callback()
            } else {
                view?.showBusinessCardRequired()
                onDenied()
            }
        }
    }

    /**
     * onDenied runs on every denial, but the denied message is shown only when
     * shouldShowRequestPermissionRationale is false.
     */
    private fun withSmsPermission(onDenied: () -> Unit = {}, onGranted: () -> Unit) {
        requestSmsPermissions { permission ->
            if (permission.granted) {
                onGranted()
            } else {
                if (!permission.shouldShowRequestPermissionRationale) {
                    view?.showSmsPermissionDenied()
                }
                onDenied()
            }
        }
    }

    /**
     * The card is checked before the contact is loaded by uuid. A non-null phone replaces the
     * contact's own phone, as digits, before shareContactWithBusinessCard checks the card again
     * and requests permission.
     */
    fun shareContact(contact: Contact, phone: String? = null) {
        if (checkSubscriptionLimit()) {
            return
        }
        withBusinessCard {
            sendPhoneToContact(contact.uuid, phone)
        }
    }

    /**
     * Acts on a permission result that was already obtained. When granted, one SMS with the saved
     * or default message goes through the view, with no card link appended here, unlike the share
     * paths. shareContactWithCancel reaches this method after its own limit check, so on that path
     * the limit is checked twice.
     */
    fun sendSmsWithPermission(
        permission: PermissionResult,
        contactUuid: String,
        contactName: String,
        phone: String,
        subscriptionId: Int? = null
    ) {
        if (checkSubscriptionLimit()) {
            return
        }
        if (permission.granted) {
            view?.sendSms(
                SmsReceiver(phoneHelper.formatNumber(phone), contactUuid, contactName, subscriptionId),
                getSavedBusinessCardMessage() ?: getLocalizedString(context, R.string.business_card_sms_message_default),
                MessageType.BUSINESS_CARD_SMS
            )
        } else if (!permission.shouldShowRequestPermissionRationale) {
            view?.showSmsPermissionDenied()
        }
    }

    /**
     * onCancel runs when the card is missing, when the first permission request is denied, or when
     * the contact has no mobile phone or its lookup fails. It does not run when the limit check
     * stops the flow, or when the second request made by requestSmsPermissionAndSend is denied. A
     * null contact name becomes an empty string.
     */
    fun shareContactWithCancel(sharedContact: ShareContact, onCancel: () -> Unit = {}) {
        if (checkSubscriptionLimit()) {
            return
        }
        withBusinessCard(onCancel) {
            withSmsPermission(onCancel) {
                sendBusinessCardByUuid(sharedContact.uuid, sharedContact.contactName.orEmpty(), onCancel, onCancel)
            }
        }
    }

    /**
     * An empty receiver list sends nothing and gives the user no feedback.
     */
    fun sendBusinessCardSms(sharedContacts: List<ShareContact>) {
        if (checkSubscriptionLimit()) {
            return
        }
        withBusinessCard {
            withSmsPermission {
                val receivers = sharedContacts.toSmsReceivers()
                if (receivers.isNotEmpty()) {
                    view?.sendSmsList(
                        receivers,
                        getSavedBusinessCardMessage()
                            ?: getLocalizedString(context, R.string.business_card_sms_message_default),
                        MessageType.BUSINESS_CARD_SMS
                    )
                }
            }
        }
    }

    /**
     * Items are converted when the Single is subscribed, their emails are filled in by
     * resolveContacts through ItemContactsResolver, and the result goes to
     * shareContactsWithBusinessCard.
     */
    fun shareSelectedItems(selectedItems: List<SelectableItem3>) {
        if (checkSubscriptionLimit()) {
            return
        }
        withBusinessCard {
            withSmsPermission {
                Single.fromCallable { toContactsFromIl(selectedItems) }
                    .flatMap(ItemContactsResolver(this))
                    .subscribeSingleLogged(onSuccess = { shareContactsWithBusinessCard(it) })
                    .addTo()
            }
        }
    }

    /**
     * Same flow as shareSelectedItems for calls, using toContactsFromDl and ShareContactsResolver.
     */
    fun shareSelectedContacts(selectedItems: List<LocalCall>) {
        if (checkSubscriptionLimit()) {
            return
        }
        withBusinessCard {
            withSmsPermission {
                Single.fromCallable { toContactsFromDl(selectedItems) }
                    .flatMap(ShareContactsResolver(this))
                    .subscribeSingleLogged(onSuccess = { shareContactsWithBusinessCard(it) })
                    .addTo()
            }
        }
    }

    /**
     * Needs SMS permission and an active card whose mode is PUBLISH; when the card is absent or
     * not published, filter completes empty and nothing is sent or tracked. This path has no
     * subscription-limit check and no hasActiveCard check.
     */
    fun requestPermissionThenSend(receivers: List<SmsReceiver>, message: String) {
        withSmsPermission {
            getBusinessCardUseCase.getActiveCard()
                .filter(BusinessCardPublishPredicate)
                .subscribeMaybeLogged { card -> sendBusinessCardToSelected(receivers, message, card) }
                .addTo()
        }
    }

    /**
     * card.get()!! relies on BusinessCardPublishPredicate letting only Some through. The last
     * buildSmsLink argument is true when the subscription is not limited. A non-blank message is
     * stored through setBusinessCardMessage, so later shares use it as their default, before the
     * SMS is sent and its statuses are forwarded back to smsMessageStatusObserver.
     */
    private fun sendBusinessCardToSelected(
        receivers: List<SmsReceiver>,
        message: String,
        card: Maybe2<BusinessCard>
    ) {
        if (receivers.size > 1) {
            // A single analytics event is sent per call: the multiple-selection event for more
            // than one receiver, and otherwise a manual send event, which includes zero receivers.
            analyticsTracker.trackEvent("MULTIPLE_SELECTION_SEND_BUSINESS_CARD")
        } else {
            analyticsTracker.trackEvent("BUSINESS_CARD_SEND", null, mapOf("TYPE" to "MANUALLY"))
        }
        val smsMessageText = buildSmsLink(
            context,
            card.get()!!,
            message,
            !billingManager.isLimitedSubscriptionNow()
        )
        val smsMessage = SmsMessageBase.BusinessCardSmsMessage(
            msg = message,
            content = smsMessageText,
            receiver = null,
            businessCard = null
        )
        if (!message.isBlank()) {
            setBusinessCardMessage(message)
        }
        sendSmsUseCase.sendMessage(receivers, smsMessage)
        // subscribeToStatuses may return null, in which case nothing is tracked.
        smsMessageStatusObserver.subscribeToStatuses(receivers, onStatusesChanged = { results ->
            smsMessageStatusObserver.onStatusesChanged(results)
        })?.addTo()
    }

    /**
     * No hasActiveCard check happens here before the email lookup; the card and permission checks
     * run later inside shareContactWithBusinessCard.
     */
    fun shareContactFromSource(contact: ContactItem3) {
        if (checkSubscriptionLimit()) {
            return
        }
        Single.fromCallable {
            ShareContact(
                uuid = contact.contactUuid,
                contactName = contact.name,
                phone = contact.normalizedPhone,
                email = contact.email,
                formatted = phoneHelper.formatNumber(contact.normalizedPhone),
                subscriptionId = contact.lastCallSimSubscriptionId
            )
        }
            .flatMap { resolveContact(it) }
            .subscribeSingleLogged(onSuccess = { shareContactWithBusinessCard(it) })
            .addTo()
    }

    /**
     * Only numbers whose digits pass isMobileNumber are shared, and others get an invalid-number
     * toast. The ShareContact keeps the call's raw and already formatted numbers, not the digits
     * used for the check.
     */
    fun shareCallContact(call: BoardItem.CallItem) {
        if (checkSubscriptionLimit()) {
            return
        }
        val phone = phoneHelper.toDigits(call.localCall.phoneNumber)
        if (phoneHelper.isMobileNumber(phone)) {
            Single.fromCallable { createContact(call) }
                .flatMap { resolveContact(it) }
                .subscribeSingleLogged(onSuccess = { shareContactWithBusinessCard(it) })
                .addTo()
        } else {
            context.showToastResource(R.string.invalid_phone_number)
        }
    }

    private fun createContact(call: BoardItem.CallItem) = ShareContact(
        uuid = call.contactUuid,
        contactName = call.name,
        phone = call.localCall.phoneNumber,
        formatted = call.localCall.formattedPhone,
        subscriptionId = call.simSubscriptionId
    )

    /**
     * This is the second permission request on the shareContactWithCancel path; its result goes to
     * sendSmsWithPermission whether it is granted or not.
     */
    private fun requestSmsPermissionAndSend(
        contactUuid: String,
        contactName: String,
        phone: String,
        subscriptionId: Int?
    ): Disposable? = requestSmsPermissions { permission ->
        sendSmsWithPermission(permission, contactUuid, contactName, phone, subscriptionId)
    }

    /**
     * The message is stored through userSettings.setUserName, the same value
     * getSavedBusinessCardMessage reads.
     */
    fun setBusinessCardMessage(value: String) {
        userSettings.setUserName(value)
        businessCardMessage = value
    }

    /**
     * Null when nothing is stored; every caller then falls back to
     * R.string.business_card_sms_message_default.
     */
    fun getSavedBusinessCardMessage(): String? = userSettings.userName

    /**
     * When the resolved list is empty, the input contact is returned unchanged.
     */
    private fun resolveContact(contact: ShareContact): Single<ShareContact> =
        resolveContacts(listOf(contact)).map(FirstContactOrDefault(contact))

    /**
     * Contact data is queried once for the distinct uuids, and ContactMatchMapper fills in the
     * emails. The result holds one entry per distinct uuid, keeping the last input contact for
     * each uuid.
     */
    internal fun resolveContacts(contacts: List<ShareContact>): Single<List<ShareContact>> =
        Single.fromCallable { contacts.map { it.uuid }.distinct() }
            .flatMap { uuids -> contactInfoUseCase.getContactsData(uuids) }
            .map(ContactMatchMapper(contacts))

    /**
     * An empty lookup result, which getContactByUuid also gives when loading fails, shows a
     * not-found toast instead of sharing.
     */
    private fun sendPhoneToContact(contactUuid: String, phone: String?) {
        getContactByUuid(contactUuid)
            .map(PhoneFormatMapper(phone, this))
            .subscribeSingleLogged(onSuccess = { result ->
                when (result) {
                    is Some -> shareContactWithBusinessCard(result.value)
                    is None -> context.showToastResource(R.string.contact_not_found)
                }
            })
            .addTo()
    }

    /**
     * Loads the contact, picks its first mobile phone, looks up the SIM of the last call to it,
     * and pairs the phone with the SIM. Any error in the chain becomes None and takes the
     * not-found branch. A contact with no mobile phone gets an empty SIM from resolvePhone and
     * takes the invalid-number branch.
     */
    private fun sendBusinessCardByUuid(
        contactUuid: String,
        contactName: String,
        onInvalidPhone: () -> Unit,
        onContactNotFounded: () -> Unit
    ) {
        contactInfoUseCase.getContact(contactUuid)
            .map { contact -> contact.validPhone().toOptional() }
            .flatMap { phone -> resolvePhone(phone.get()).map(PhoneStatusPairMapper(phone)) }
            .wrapOptional()
            .subscribeOnIo()
            .observeOnMain()
            .subscribeBy(onSuccess = { result ->
                when (result) {
                    is Some -> {
                        val phone = result.value?.first?.get()
                        val subscriptionId = result.value?.second?.get()
                        if (phone != null) {
                            AppLogger.debug("SendBusinessCardDelegate", "share: sendBusinessCard: $contactUuid")
                            requestSmsPermissionAndSend(contactUuid, contactName, phone, subscriptionId)
                        } else {
                            context.showToastResource(R.string.invalid_phone_number)
                            onInvalidPhone()
                        }
                    }
                    is None -> {
                        context.showToastResource(R.string.contact_not_found)
                        onContactNotFounded()
                    }
                }
            })
            .addTo()
    }

    /**
     * Empty when there is no earlier call with this number or when the query fails.
     */
    private fun lookupPhoneValidity(phone: String): Single<Maybe2<CallInfo>> =
        callRepository.getLastCallByPhone(phone).wrapOptional()

    /**
     * The SIM id comes from the last call to the chosen phone; a failure anywhere in loading or
     * lookup yields None.
     */
    private fun getContactByUuid(contactUuid: String): Single<Maybe2<ShareContact>> =
        contactInfoUseCase.getContact(contactUuid)
            .flatMap { contact ->
                // Keeps the first email that is a valid address, or null when none is.
                val email = contact.emails.firstOrNull { isValidEmail(it) }
                val validPhone = contact.validPhone()
                resolvePhone(validPhone).map(ContactBuilder(contactUuid, contact, validPhone, email, this))
            }
            .wrapOptional()

    // Looks up the SIM subscription of the last call with this number
    private fun resolvePhone(phone: String?): Single<Maybe2<Int>> = Single.defer {
        if (phone == null) {
            Single.just<Maybe2<Int>>(None)
        } else {
            lookupPhoneValidity(phoneHelper.toDigits(phone)).map(ValidPhoneMapper)
        }
    }

    /**
     * The order of phones decides which one is used; the result is null when no phone passes, and
     * the SMS paths then treat the contact as having no valid phone.
     */
    private fun Contact.validPhone(): String? = phones.firstOrNull { phoneHelper.isMobileNumber(phoneHelper.toDigits(it)) }

    companion object {
        /**
         * matches() requires the whole string to fit the EMAIL_ADDRESS pattern, not just a part of
         * it.
         */
        private fun isValidEmail(email: String) = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
