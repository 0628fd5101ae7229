package unnamed

import ai.sync.calls.search.base.BaseSearchViewModel
import ai.sync.calls.search.base.SearchItemConverter
import androidx.lifecycle.MutableLiveData

class SearchContactViewModel(
    private val contactInfoUseCase: ContactRepository,
    searchUseCase: SearchRepository,
    searchConverter: SearchItemConverter
) :
    BaseSearchViewModel(
        saveHistoryFunc = searchUseCase::saveHistory,
        observeSearchItemsFunc = searchUseCase::searchNotesObservable,
        uiItemMapper = searchConverter::convert
    ), ContactPhoneCallback, SelectionProvider {

    override val contactSelection: MutableLiveData<SelectionProvider.Selection?> =
        MutableLiveData<SelectionProvider.Selection?>()
    override val phoneSelection: MutableLiveData<SelectionProvider.Selection?> =
        MutableLiveData<SelectionProvider.Selection?>()

    override fun onCallPhone(contactUuid: String, phoneNumber: String?) {
        // A blank contact id is ignored, so no selection is ever published for it.
        if (contactUuid.isBlank()) return
        // A known number is published at once; without one, the contact is loaded to find a
        // number.
        if (phoneNumber != null) {
            contactSelection.value = SelectionProvider.Selection(
                contactUuid = contactUuid,
                phone = phoneNumber
            )
        } else {
            addToCompositeDisposable(
                contactInfoUseCase.getContactByUuid(contactUuid)
                    .subscribeSingleLogged { contact ->
                        contact.phones.firstOrNull()?.let { phone ->
                            contactSelection.value = SelectionProvider.Selection(
                                contactUuid = contactUuid,
                                phone = phone
                            )
                        }
                    }
            )
        }
    }

    /**
     * Unlike calling, a null number is published as is, without a lookup.
     */
    override fun onCopyPhone(contactUuid: String, phoneNumber: String?) {
        if (contactUuid.isBlank()) return
        phoneSelection.value = SelectionProvider.Selection(
            contactUuid = contactUuid,
            phone = phoneNumber
        )
    }

}
