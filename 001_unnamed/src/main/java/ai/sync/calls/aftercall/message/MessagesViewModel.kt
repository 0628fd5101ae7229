/*
 * Feeds the after-call message strip and carries out the actions chosen from it. On creation it
 * subscribes to call info, keeping the latest value in callInfo. It also loads the stored messages
 * together with whether a business card is active and published. updateMessages sorts the texts
 * newest first by timeUse, publishes the item list, and sets a flag that tells whether any stored
 * text exists. Sending, sharing and cancelling all need callInfo and return silently until it has
 * arrived.
 */
package ai.sync.calls.aftercall.message

import ai.sync.calls.assistant.SmsScheduler
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.zipWith
import unnamed.AfterCallView
import unnamed.AnalyticsTracker
import unnamed.BaseViewModel
import unnamed.BusinessCardStateProvider
import unnamed.CallFullInfo
import unnamed.ContactCallContract
import unnamed.EventStreamHolder
import unnamed.MessageStore
import unnamed.MessageType
import unnamed.MultiChannelSender
import unnamed.NavigationContract
import unnamed.RxPermissions
import unnamed.ShareContact
import unnamed.SmsReceiver
import unnamed.TimedMessage
import unnamed.Comparators.compareNullable
import unnamed.observeOnIo
import unnamed.onErrorEmptyLogged
import unnamed.subscribeCompletableComplete
import unnamed.subscribeMaybeLogged
import unnamed.subscribeOnDefaultObservable

class MessagesViewModel(
    private val loadInfoUseCase: EventStreamHolder,
    private val messageNavigation: NavigationContract,
    private val messageUseCase: MessageStore,
    private val getBusinessCardUseCase: BusinessCardStateProvider,
    private val smsAssistantManager: SmsScheduler,
    private val analyticsTracker: AnalyticsTracker,
    private val smsDelegate: MultiChannelSender,
) : BaseViewModel(), AfterCallView {

    companion object

    /**
     * The subscription writes this on the io scheduler, and callers that may run on other threads
     * read it.
     */
    @Volatile
    private var callInfo: CallFullInfo? = null

    private var view: ContactCallContract? = null

    private var smsState: RxPermissions? = null

    // Set when leaving to the message editor so the list is reloaded afterwards
    private var needsReload = false

    private val messagesLiveData = MutableLiveData<List<MessageItem>>()

    override fun getMessages(): MutableLiveData<List<MessageItem>> = messagesLiveData

    /**
     * Despite its name, this holds the value returned by getSendingState, which is true when no
     * stored message text exists.
     */
    private val emptyLiveData = MutableLiveData<Boolean>()

    private var messageTexts: List<String> = arrayListOf()

    init {
        // Gives observers false before the first load finishes.
        getSendingState().value = false
        subscribeCallInfo()
        loadMessages()
    }

    override fun getSendingState(): MutableLiveData<Boolean> = emptyLiveData

    override fun setFilter(filter: ContactCallContract?) {
        smsDelegate.setTemplate(filter)
        this.view = filter
    }

    override fun close() {
        // Each method that uses callInfo repeats this guard, so an action taken before call info
        // arrives is dropped, not queued.
        if (!hasCallInfo()) {
            return
        }
        analyticsTracker.trackEvent("AFTER_CALL_SEND_SMS")
        smsDelegate.sendSmsDelegate.sendCallSms(callInfo!!)
    }

    override fun showProgress() {
        // hideKeyboard consumes this flag: it reloads once and clears the flag, so later
        // hideKeyboard calls do not reload again.
        needsReload = true
        messageNavigation.close()
    }

    override fun showRecipients(state: RxPermissions?) {
        smsDelegate.setSchedule(state)
        smsState = state
    }

    override fun showEmptyState() {
        if (!hasCallInfo()) {
            return
        }
        // callInfo is read several times here, but it is never set back to null, so the earlier
        // check still holds.
        smsDelegate.sendBusinessCardDelegate.shareContact(callInfo!!.contact, callInfo!!.call.phoneNumber)
        smsAssistantManager.cancelSmsSending(callInfo!!.call.phoneNumber)
    }

    override fun sendMessage(receivers: List<SmsReceiver>, message: String, type: MessageType) {
        smsDelegate.sendMessage(receivers, message, type)
    }

    override fun hideKeyboard() {
        if (needsReload) {
            needsReload = false
            loadMessages()
        }
    }

    override fun showMessage(msg: String) {
        if (!hasCallInfo()) {
            return
        }
        // The SMS goes out only after archiveMessage completes, and sendSms checks callInfo again
        // when it runs.
        addToCompositeDisposable(
            messageUseCase.archiveMessage(msg)
                .subscribeCompletableComplete { sendSms(msg) }
        )
    }

    override fun onContactShared(sharedContact: ShareContact) {
        smsDelegate.sendBusinessCardDelegate.shareContactWithCancel(sharedContact)
    }

    override fun onCleared() {
        super.onCleared()
        smsDelegate.reset()
    }

    private fun subscribeCallInfo() {
        addToCompositeDisposable(
            loadInfoUseCase.observe()
                .subscribeOnDefaultObservable()
                .observeOnIo()
                .onErrorEmptyLogged()
                .subscribeBy { storeCallInfo(it) }
        )
    }

    private fun storeCallInfo(info: CallFullInfo) {
        callInfo = info
    }

    fun hasCallInfo(): Boolean = callInfo != null

    private fun sendSms(message: String) {
        if (!hasCallInfo()) {
            return
        }
        analyticsTracker.trackEvent("AFTER_CALL_SEND_SMS")
        smsDelegate.sendSmsDelegate.sendCallSms(callInfo!!, message)
    }

    fun loadMessages() {
        val messages = messageUseCase.getMessages()
        val showCard = getBusinessCardUseCase.isActivePublished().toMaybe()
        addToCompositeDisposable(
            messages.zipWith(showCard)
                .subscribeMaybeLogged { updateMessages(it) }
        )
    }

    private fun updateMessages(value: Pair<List<TimedMessage>, Boolean>) {
        val (list, isActive) = value
        val messageTexts = list
            .sortedWith(DescendingComparator())
            .map { it.message }
        // The field must hold the new texts before buildMessageList runs, because that method
        // reads the field and not the local list.
        this.messageTexts = messageTexts.toList()
        val newList = buildMessageList()
        // Example: stored texts with timeUse 5 and 9 and an active card give SendBusinessCardItem,
        // WriteMessageItem, the text with 9, the text with 5, then CustomActionItem, and the view
        // draws the write entry unhighlighted.
        getMessages().value = if (isActive) {
            listOf(MessageItem.SendBusinessCardItem) + newList
        } else {
            newList
        }
        // This is true even though the published list still holds the write and custom entries.
        getSendingState().value = this.messageTexts.isEmpty()
    }

    fun buildMessageList(): List<MessageItem> {
        // The write entry comes first and the custom entry last, with the stored texts between
        // them in sorted order.
        return listOf(MessageItem.WriteMessageItem) +
                messageTexts.map { MessageItem.Send(it) } +
                MessageItem.CustomActionItem
    }

    class DescendingComparator : Comparator<TimedMessage> {
        override fun compare(first: TimedMessage, second: TimedMessage): Int {
            // The arguments are swapped so that larger timeUse values sort first.
            return compareNullable(second.timeUse, first.timeUse)
        }
    }
}
