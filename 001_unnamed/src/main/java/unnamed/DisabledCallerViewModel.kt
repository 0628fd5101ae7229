package unnamed

import androidx.lifecycle.MutableLiveData

public class DisabledCallerViewModel constructor(
  private val args: DisabledContactsFragment.Args,
  private val disabledCallerUseCase: ContactPhoneRepository,
  private val contactDisplayUtils: ContactDisplayFormatter
) : BaseViewModel(), DisabledContactsView {

  private val itemsLiveData = MutableLiveData<List<DisabledContact>>()

  var callback: ModeCallback? = null
    private set

  init {
    // Each emission replaces the whole list, and the subscription is disposed together with the
    // view model.
    addToCompositeDisposable(subscribeObservableLogged(disabledCallerUseCase.observeDisabledContacts()) {
      observeContacts().value = it.map { contact ->
        DisabledContact(
          name = contact.displayName,
          phone = contact.phones.firstOrNull().orEmpty(),
          item = contactDisplayUtils.contactItemFor(contact)
        )
      }
    })
  }

  override fun observeContacts(): MutableLiveData<List<DisabledContact>> = itemsLiveData

  override fun dialPhone(phoneNumber: String) {
    addToCompositeDisposable(subscribeIoAndObserveMain(disabledCallerUseCase.addPhone(phoneNumber)))
  }

  override fun reset() {
    // Does nothing until setSelection has provided a callback.
    callback?.setMode(args.mode)
  }

  override fun setSelection(callback: ModeCallback?) {
    this.callback = callback
  }
}
