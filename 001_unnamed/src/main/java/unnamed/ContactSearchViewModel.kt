/*
 * Connects a search repository to the base search view model: it saves history, streams results
 * for a query and limit, and converts results to UI items. Requests to call or copy a phone number
 * publish a ShortContactInfo into one of two LiveData fields. Selected file items are opened
 * through the file preview controller, and any other item goes to the base handling.
 */
package unnamed

import ai.sync.calls.search.base.BaseSearchViewModel
import ai.sync.calls.search.base.SearchItem
import ai.sync.calls.search.base.SearchItemConverter
import androidx.lifecycle.MutableLiveData

class ContactSearchViewModel(
    val contactInfoUseCase: ContactInfoUseCase,
    val fileSelectedDelegate: FilePreviewController,
    searchUseCase: SearchRepository,
    searchConverter: SearchItemConverter,
) : BaseSearchViewModel(
    saveHistoryFunction = { searchUseCase.saveHistory(it) },
    searchFunction = { query, limit ->
        searchUseCase.streamSearchResults(query, limit)
    },
    convertFunction = { searchConverter.toUiItem(it)!! }
),
    ContactPhoneCallback,
    SearchListener {

    companion object {
        /**
         * Publishes the contact's first phone number; a contact with no phones publishes nothing.
         */
        private fun ContactSearchViewModel.publishFirstPhone(contactUuid: String, contact: Contact) {
            val phone = contact.phones.firstOrNull()
            if (phone != null) {
                resolvedContact.value = ShortContactInfo(contactUuid, phone)
            }
        }
    }

    override val resolvedContact = MutableLiveData<ShortContactInfo>()
    override val contactUpdates = MutableLiveData<ShortContactInfo>()

    override fun onCallPhone(contactUuid: String, phoneNumber: String?) {
        // Blank contact ids are ignored, and a given number is published directly without loading
        // the contact.
        if (contactUuid.isBlank()) return
        if (phoneNumber != null) {
            resolvedContact.value = ShortContactInfo(contactUuid, phoneNumber)
        } else {
            // Without a number, the contact is loaded and its first phone is used
            addToCompositeDisposable(
                contactInfoUseCase.getContactByUuid(contactUuid).subscribeSingleLogged { contact ->
                    publishFirstPhone(contactUuid, contact)
                }
            )
        }
    }

    override fun onCopyPhone(contactUuid: String, phoneNumber: String?) {
        if (contactUuid.isBlank()) return
        // Unlike onCallPhone, this publishes even when the number is null.
        contactUpdates.value = ShortContactInfo(contactUuid, phoneNumber)
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the file controller's disposables after the base cleanup runs.
        fileSelectedDelegate.disposeAll()
    }

    override fun onItemSelected2(item: SearchItem) {
        when (item) {
            is SearchItem.File2 -> fileSelectedDelegate.openFile(item)
            else -> super.onItemSelected2(item)
        }
    }
}
