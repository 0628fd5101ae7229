/*
 * Drives the incoming-call contact card through LiveData fields that the view observes.
 * loadCallInfo first resets every field to a no-contact state, then starts three independent
 * loads: the contact stream, the last call and the contact note. Their results land on the main
 * thread. Each contact emission rebuilds every card field through updateUi. Subscriptions go into
 * the composite disposable, so clearing the model stops them.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.ErrorLogger
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.kotlin.subscribeBy

class ContactCallViewModel(
    private val loadContactInfoUseCase: LoadContactInfoUseCase,
    private val context: Context,
    private val tagsUtils: TagLimiter,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val callInfoUseCase: CallInfoUseCase,
    private val sinceTimeHelper: RelativeDateFormatter
) : BaseViewModel(), Clearable {

    val loadingLiveData = MutableLiveData<Boolean>()
    val contactLiveData = MutableLiveData<IconState>()
    val tagColorLiveData = MutableLiveData<Int>()
    val nameLiveData = MutableLiveData<String>()
    val colorLiveData = MutableLiveData<Int>()
    val photoLiveData = MutableLiveData<String>()
    val subtitleLiveData = MutableLiveData<String>()
    val badgeCountLiveData = MutableLiveData<Int>()
    val tagsLiveData = MutableLiveData<List<TagItem>>()
    val messageLiveData = MutableLiveData<String>()

    val phoneLiveData = MutableLiveData<String>()
    val lastCallLiveData = MutableLiveData<String>()

    /**
     * The contact stream uses the raw number, while the last-call and note lookups use its
     * digits-only form.
     */
    fun loadCallInfo(phoneNumber: String) {
        showLoadingAndUpdate(phoneNumber)
        addToCompositeDisposable(
            loadContactInfoUseCase.observeContact(phoneNumber)
                .subscribeOnDefaultFlowable()
                .observeOnMainFlowable()
                .subscribeBy (
                    onNext = { contact -> onContactLoaded(phoneNumber, contact) },
                    onError = { error -> onContactLoadError(error) }
                )
        )

        val formattedPhone = phoneNumberHelper.toDigits(phoneNumber)

        addToCompositeDisposable(
            callInfoUseCase.getLastCall(formattedPhone)
                .subscribeOnDefaultSingle()
                .observeOnMainSingle()
                .subscribeBy (
                    onSuccess = { lastCall -> onLastCallLoaded(lastCall) },
                    onError = { error -> onLastCallLoadError(error) }
                )
        )

        // The note stream is unwrapped to a Maybe, so messageLiveData is only set when a note
        // exists.
        addToCompositeDisposable(
            callInfoUseCase.getContactNote(formattedPhone)
                .unwrapSingle()
                .subscribeMaybeLogged { contactMessage -> onMessageLoaded(contactMessage) }
        )

    }

    /**
     * Called for each emission, so the card refreshes whenever the observed contact changes.
     */
    private fun onContactLoaded(phoneNumber: String, contactWithNotes: Maybe2<Contact>) {
        updateUi(contactWithNotes.get(), phoneNumber)
    }

    private fun onMessageLoaded(message: ContactNote) {
        messageLiveData.value = message.content
    }

    /**
     * Only clears the spinner; fields keep the placeholder values set by showLoadingAndUpdate.
     */
    private fun onContactLoadError(e: Throwable) {
        loadingLiveData.value = false
        ErrorLogger.instance.logError("Error", "Error when caller info loading", e)
    }

    private fun onLastCallLoaded(lastCall: LocalCall) {
        lastCallLiveData.value = formatLastCall(lastCall)
    }

    /**
     * A failure clears lastCallLiveData.
     */
    private fun onLastCallLoadError(e: Throwable) {
        // No last-call text is shown when the lookup fails
        lastCallLiveData.value = null
    }

    /**
     * Order matters: updateUi sets loadingLiveData to false, so true must be written after it, or
     * the spinner would never show.
     */
    fun showLoadingAndUpdate(phoneNumber: String) {
        messageLiveData.value = null
        updateUi(null, phoneNumber)
        loadingLiveData.value = true
    }

    /**
     * Accepts a null contact for the placeholder state. Null falls back to the phone-based name,
     * the gray color, badge count 0 and an empty tag list.
     */
    fun updateUi(contact: Contact?, phoneNumber: String) {
        loadingLiveData.value = false
        nameLiveData.value = resolveContactName(contact, phoneNumber)
        colorLiveData.value = resolveColorRes(contact)
        contactLiveData.value = contactDisplayUtils.contactItemFor(contact)
        photoLiveData.value = contact?.getDisplayJobTitle()
        phoneLiveData.value = formatPhone(contact, phoneNumber)
        subtitleLiveData.value = contactDisplayUtils.titleOrPhone(contact, phoneNumber)
        badgeCountLiveData.value = contact?.spamReportCount ?: 0
        // Tags are capped at 3 for the card.
        tagsLiveData.value = tagsUtils.mapAndLimitTags(contact?.tags.orEmpty(), 3)
        tagColorLiveData.value = resolveColor(contact)
    }

    /**
     * Big spammers get the localized "don't answer" text instead of a name.
     */
    private fun resolveContactName(contact: Contact?, phoneNumber: String): String? {
        return if (contact?.isBigSpammer == true) {
            context.getLocalizedString(R.string.dont_answer)
        } else {
            contactDisplayUtils.nameWithFormattedPhone(contact, phoneNumber)
        }
    }


    /**
     * Builds the localized last-call label, a space, then the call date formatted relative to the
     * current time.
     */
    fun formatLastCall(localCall: LocalCall): String {
        val lastCall = sinceTimeHelper.formatRelativeTime(localCall.callDate, System.currentTimeMillis())
        return context.getLocalizedString(R.string.last_call) + " " + lastCall
    }

    /**
     * Returns a resolved color int: spammer red first, then gold for VIP, otherwise the main
     * color.
     */
    fun resolveColor(contact: Contact?) =
        if (contact?.isBigSpammer == true)
            ContextCompat.getColor(context, R.color.warning_red)
        else if (contactDisplayUtils.isVip(contact))
            ContextCompat.getColor(context, R.color.gold)
        else
            ContextCompat.getColor(context, R.color.main)

    /**
     * Unlike resolveColor, returns a color resource id, not a resolved color.
     */
    fun resolveColorRes(contact: Contact?): Int {
        return when {
            contact?.isBigSpammer == true -> R.color.warning_red
            else -> R.color.base_gray
        }
    }

    fun formatPhone(
        contact: Contact?,
        phoneNumber: String
    ): String? {
        // Null contact or an empty display name returns null, so the number is shown here only
        // when a name is present.
        if (contact?.getDisplayName().isNullOrEmpty()) return null

        return phoneNumber
            .let { phoneNumberHelper.formatNumber(it).wrapUnicode() }
    }

    override fun clear() {
        // Explicitly selects Clearable's clear implementation.
        super<Clearable>.clear()
    }
}
