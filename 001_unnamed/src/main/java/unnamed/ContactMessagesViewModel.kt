package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A contact's business-card messages (ContactMessageListFragment): a few on the contact page with
 * "see all", every one in the full list (MessageListActivity), where removing all closes the screen.
 */
class ContactMessagesViewModel(
    private val args: ContactMessageListArgs,
    private val messages: CallMessageRepository,
) : BaseViewModel(), ContactMessageViewModel, ContactActionsViewModel {

    override val listState = MutableLiveData<ContactMessageListState>()
    override val finishEvent = SingleLiveEvent<Unit>()
    override val removeAllEvent = SingleLiveEvent<Unit>()
    private var navigation: MessageNavigation? = null
    private val isFullScreen get() = args.mode == ContactMode.FULL_LIST

    override fun attachNavigation(navigation: MessageNavigation?) {
        this.navigation = navigation
    }

    override fun refresh() {
        val limit = if (isFullScreen) Int.MAX_VALUE else CARD_LIMIT
        messages.getRecentMessages(args.contactUuid, limit)
            .zipWith(messages.countContacts(args.contactUuid)) { list, count -> list.map(MessageMapper()::map) to count }
            .subscribeSingleLogged { (list, count) ->
                listState.value = ContactMessageListState(list, isFullScreen, !isFullScreen && count > list.size)
            }.disposeOnCleared()
    }

    override fun performAction() {
        navigation?.openContactMessages(args.contactUuid, args.contactWorkspaceId)
    }

    override fun requestRemoveAll() {
        removeAllEvent.value = Unit
    }

    override fun removeAll() {
        // restoreContact marks the contact's messages removed (pending_action 'remove', synced later).
        messages.restoreContact(args.contactUuid)
            .subscribeCompletableComplete { if (isFullScreen) finishEvent.value = Unit else refresh() }
            .disposeOnCleared()
    }

    override fun onMessageClick(messageId: String) {
        navigation?.openCardMessage(messageId)
    }

    private companion object {
        const val CARD_LIMIT = 2
    }
}
