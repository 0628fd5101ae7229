/*
 * Builds the checkable device-contact list for a picker dialog and passes the chosen phones to
 * addPhones when the dialog is dismissed. On creation it loads contacts that have phones, sorted
 * by display name, and pairs them with the first emission of the stored phone list. A contact is
 * marked checked when any of its normalized phones is already stored, then sticky letter headers
 * are added and the result is posted to state. selectedNames starts as the stored phones and is
 * changed by the select and deselect callbacks until dismissDialog sends its distinct values.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

import androidx.lifecycle.MutableLiveData

class DeviceContactsViewModel(
    private val deviceContactRepository: ContactRepository2,
    private val disableCallerUseCase: ContactPhoneRepository,
    private val displayNameComparator: LetterFirstComparator,
    private val stickyLetterWordsMapper: Provider3<StickyLetterWordsMapper>,
) : BaseViewModel(), DeviceContactsView {

    /**
     * Holds normalized phone strings rather than names, and may hold duplicates until
     * dismissDialog applies distinct.
     */
    private var selectedNames: MutableList<String> = ArrayList()

    override val state: MutableLiveData<ListState> = MutableLiveData()

    init {
        val contacts = loadDeviceContacts()

        val single = Single.zip(
            contacts,
            disableCallerUseCase.observePhones().firstOrError(),
        ) { deviceContacts: List<SimpleDeviceContact>, allPhones: List<String> ->
            selectedNames = allPhones.toMutableList()
            // A contact is checked when any of its phones is already in the list
            deviceContacts.map { deviceContact ->
                val match = deviceContact.normalizedPhones.any { phone ->
                    allPhones.contains(
                        phone
                    )
                }
                CheckedContact(simpleDeviceContact = deviceContact, isChecked = match)
            }
        }.map { list ->
            val stickyWordsMapper = stickyLetterWordsMapper.get()
            val stickyWordList = list.map { checkedContact -> checkedContact.stickyWord }
            val stickyHeaders = stickyWordsMapper.createLayouts(stickyWordList)
            return@map ListState(list, stickyHeaders)
        }
        addToCompositeDisposable(single.subscribeSingleLogged { postState(it) })
    }

    private fun postState(state: ListState) {
        // LiveData's value setter must run on the main thread, so this depends on the subscription
        // delivering there.
        this.state.value = state
    }

    override fun dismissDialog() {
        // distinct collapses repeats, for example a stored phone that was also added again by
        // selecting its contact, so each phone is passed once.
        val disposable = disableCallerUseCase.addPhones(selectedNames.distinct()).subscribeIoAndObserveMain()
        addToCompositeDisposable(disposable)
    }

    fun loadDeviceContacts(): Single<List<SimpleDeviceContact>> {
        return deviceContactRepository.getDeviceContacts()
            .map { list ->
                list.filter {
                    // Contacts without phones are dropped, so every row has at least one phone
                    // that a select can add.
                    it.phones.isNotEmpty()
                }.sortedWith(
                    { l, r -> displayNameComparator.compare(l.name, r.name) }
                )
            }
    }

    override fun onContactSelected(deviceContact: SimpleDeviceContact) {
        // Appends without checking, so selecting twice adds the same phones twice.
        selectedNames.addAll(deviceContact.normalizedPhones)
    }

    override fun onContactDeselected(deviceContact: SimpleDeviceContact) {
        // removeAll drops every copy of each phone, including duplicates added by earlier
        // selects.
        selectedNames.removeAll(deviceContact.normalizedPhones)
    }
}
