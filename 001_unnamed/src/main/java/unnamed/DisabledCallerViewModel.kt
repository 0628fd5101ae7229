/*
 * Turns the repository's contact stream into display rows held in LiveData and sends dialed
 * numbers to the repository. On reset, it pushes the mode from the fragment args to the most
 * recently set callback.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

public class DisabledCallerViewModel constructor(
  private val args: DisabledContactsFragment.Args,
  private val disabledCallerUseCase: ContactPhoneRepository,
  private val contactDisplayUtils: ContactDisplayFormatter
) : BaseViewModel(), ContactListView2 {

  private val itemsLiveData = MutableLiveData<List<DisabledContact>>()

  var callback: ModeCallback? = null
    private set

  init {
    // Each emission replaces the whole list. A contact without phones gets an empty phone string.
    addToCompositeDisposable(disabledCallerUseCase.observeContacts().subscribeObservableLogged {
      observeContacts().value = it.map { contact ->
        DisabledContact(
          name = contact.getDisplayName(),
          phone = contact.phones.firstOrNull().orEmpty(),
          icon = contactDisplayUtils.contactItemFor(contact)
        )
      }
    })
  }

  override fun observeContacts(): MutableLiveData<List<DisabledContact>> = itemsLiveData

  override fun dialPhone(phoneNumber: String) {
    addToCompositeDisposable(disabledCallerUseCase.addPhone(phoneNumber).subscribeIoAndObserveMain())
  }

  /**
   * Does nothing until setSelection has supplied a non-null callback.
   */
  override fun reset() {
    callback?.setMode(args.mode)
  }

  override fun setSelection(callback: ModeCallback?) {
    this.callback = callback
  }
}
