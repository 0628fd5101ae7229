/*
 * Runs contact search and resolves phone numbers for call and copy actions. The base class gets
 * the repository's save-history and filtered-search functions and a converter to UI items. A call
 * publishes a contact and phone through resolvedContact, loading the first stored phone when none
 * is given. A copy publishes through contactUpdates.
 */
package unnamed

import ai.sync.calls.search.base.BaseSearchViewModel
import ai.sync.calls.search.base.SearchItemConverter
import androidx.lifecycle.MutableLiveData

class SearchContactViewModel(
    private val contactInfoUseCase: ContactInfoUseCase,
    searchUseCase: SearchRepository,
    searchConverter: SearchItemConverter
) :
    BaseSearchViewModel(
        saveHistoryFunction = searchUseCase::saveHistory,
        searchFunction = searchUseCase::searchFilteredObservable,
        convertFunction = { searchConverter.toUiItem(it)!! }
    ), ContactPhoneCallback, SearchListener {

    // Receives the contact and phone to dial. It is set directly or after a contact lookup.
    override val resolvedContact = MutableLiveData<ShortContactInfo>()
    // Receives copy requests. The phone may be null because onCopyPhone passes it on unchanged.
    override val contactUpdates = MutableLiveData<ShortContactInfo>()

    override fun onCallPhone(contactUuid: String, phoneNumber: String?) {
        // A blank uuid, such as "" or "  ", is ignored before any lookup.
        if (contactUuid.isBlank()) return
        if (phoneNumber != null) {
            resolvedContact.value = ShortContactInfo(
                contactUuid = contactUuid,
                phone = phoneNumber
            )
        } else {
            // With no number, the contact is loaded and its first phone is used. A contact with no
            // phones leaves resolvedContact unchanged.
            addToCompositeDisposable(
                contactInfoUseCase.getContactByUuid(contactUuid)
                    .subscribeSingleLogged { contact ->
                        contact.phones.firstOrNull()?.let { phone ->
                            resolvedContact.value = ShortContactInfo(
                                contactUuid = contactUuid,
                                phone = phone
                            )
                        }
                    }
            )
        }
    }

    // No lookup happens here, so a null phoneNumber is published as null.
    override fun onCopyPhone(contactUuid: String, phoneNumber: String?) {
        if (contactUuid.isBlank()) return
        contactUpdates.value = ShortContactInfo(
            contactUuid = contactUuid,
            phone = phoneNumber
        )
    }

}
