package unnamed

import androidx.lifecycle.LiveData

/**
 * Contract for a contacts screen model. Its state is exposed as LiveData streams that a view
 * observes: items, filtered items, loading, searching, processing, title, sort type, tag filters
 * and contact details. It also accepts commands for selecting items, calling, messaging single or
 * bulk receivers, sorting by column, refreshing, editing tags, hiding contacts and dismissing. It
 * combines several listener interfaces and re-declares removeContact from one of them. Args wraps
 * a single tag uuid.
 */
interface ContactsScreenModel : SelectionActionsListener, ContactAssignmentApi, SearchContract,
    ContactSharingListener, FlagSource, ScreenHost {

    override fun removeContact(contactUuid: String)

    fun selectItem(item: TagContactListItem)

    fun deselectItem(item: TagContactListItem)

    fun getItems(): LiveData<SyncableEntity>

    fun getFilteredItems(): LiveData<SyncableEntity>

    fun getIsLoading(): LiveData<Boolean>

    fun getTagFilters(): LiveData<TagList>

    fun callContact(contactUuid: String, phoneNumber: String)

    fun navigate(destination: BusinessCardEditView?)

    fun sortBy(columnId: String, sortType: SortType)

    fun refresh()

    fun toggleAutoSave()

    fun showAddTag()

    fun startCall(contactUuid: String, phoneNumber: String, contactName: String, subscriptionId: Int?)

    fun sendMessage(contactUuid: String, phoneNumber: String)

    fun getRouter(): UnitSignal

    /**
     * Android system back pressed
     */
    fun onBackPressed()

    fun setHeader(header: RxPermissions?)

    fun sendBulkMessage(receivers: List<SmsReceiver>, message: String, type: MessageType)

    fun getIsSearching(): LiveData<Boolean>

    fun getTitle(): LiveData<String>

    fun getContactDetails(): LiveData<ContactsViewState>

    fun setTags(tags: TagList)

    fun clearSelection5()

    fun hideContacts(uuids: List<String>, doNotShowThisAgain: Boolean)

    fun dismiss()

    fun getContactInfo(): LiveData<TagContactsList>

    fun setDoNotShowAgain(contactUuid: String, doNotShowThisAgain: Boolean)

    fun requestPermissions()

    fun isProcessing(): LiveData<Boolean>

    fun getSortType(): LiveData<SortType>

    data class Args(val tagUuid: String)
}
