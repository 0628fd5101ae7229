/*
 * Keeps the user's saved SMS text messages for display and lets them be added, edited or deleted.
 * Messages load once when the view model is constructed. They are sorted newest first by timeUse
 * and exposed as plain strings. Every change goes to MessageStore first, and the local LiveData
 * list is changed only after that Completable completes. Dialogs are reached through the view set
 * by selectLabel; until it is set, delete, edit and add requests do nothing.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class SmsMessagesViewModel(
    private val messageUseCase: MessageStore,
    private val analyticsTracker: EventTracker2,
) : BaseViewModel2(), LabelSelectionView {

    /**
     * selectedLabels below is this same LiveData object, so observers of either see the same list.
     */
    private val messages = MutableLiveData<List<String>>()

    override val selectedLabels: MutableLiveData<List<String>> = messages

    var view: ConfirmationDialogs? = null
        private set

    /**
     * Runs before maxMessages is initialised, in declaration order, so nothing called from here
     * may read maxMessages.
     */
    init {
        loadMessages()
    }

    private val maxMessages = 6

    /**
     * With 6 or more messages the dialog is dismissed; otherwise the create input is shown. A list
     * that has not loaded yet counts as 0 messages, so the input is shown.
     */
    override fun clearSelection() {
        if ((messages.value?.size ?: 0) >= maxMessages) {
            view?.dismissDialog()
        } else {
            view?.showCreateInput { message -> saveMessage(message) }
        }
    }

    override fun selectLabel(view: ConfirmationDialogs?) {
        this.view = view
    }

    fun onDeleteMessage(message: String) {
        view?.showDialog { deleteMessage(message) }
    }

    fun onEditMessage(message: String) {
        view?.showConfirmDialog(message) { updateMessage(message, it) }
    }

    /**
     * The comparator puts the largest timeUse first, then only the message text is kept.
     */
    private fun publishMessages(messages: List<TimedMessage>) {
        this.messages.value = messages.sortedWith(NewestFirstComparator()).map { it.message }
    }

    private fun updateMessage(message: String, newMessage: String) {
        addToCompositeDisposable(
            messageUseCase.updateMessage(message, newMessage)
                .subscribeCompletableComplete { replaceLocalMessage(message, newMessage) }
        )
    }

    private fun deleteMessage(message: String) {
        addToCompositeDisposable(
            messageUseCase.deleteMessage(message)
                .subscribeCompletableComplete { removeLocalMessage(message) }
        )
    }

    private fun removeLocalMessage(message: String) {
        // remove deletes only the first matching string, so one duplicate text stays. If the list
        // was never loaded, the value stays null.
        messages.value = messages.value?.toMutableList()?.apply { remove(message) }
    }

    private fun saveMessage(message: String) {
        addToCompositeDisposable(
            messageUseCase.saveMessage(message)
                .subscribeCompletableComplete { appendLocalMessage(message) }
        )
    }

    private fun appendLocalMessage(message: String) {
        // If the list is still null the value stays null, but the SMS_ADD_MSG event is still
        // tracked.
        messages.value =
            messages.value?.toMutableList()?.apply { add(message) }
        analyticsTracker.trackEvent("SMS_ADD_MSG")
    }

    private fun replaceLocalMessage(message: String, newMessage: String) {
        messages.value = messages.value?.let { list ->
            list.replaceElement(message, newMessage)
        }
    }

    private fun loadMessages() {
        addToCompositeDisposable(
            messageUseCase.getMessages()
                .subscribeMaybeLogged { messages ->
                    publishMessages(messages)
                }
        )
    }

    /**
     * Swaps the argument order passed to compareNullable, which makes the sort descending by
     * timeUse.
     */
    class NewestFirstComparator : Comparator<TimedMessage> {
        override fun compare(message1: TimedMessage, message2: TimedMessage): Int =
            Comparators.compareNullable(message2.timeUse, message1.timeUse)
    }
}
