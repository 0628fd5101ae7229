package unnamed

import androidx.lifecycle.LiveData

/**
 * The dial pad screen's model: the typed number, the contacts matching it and the calls it starts.
 */
interface DialpadPresenter : ContactPhoneListener {
    val finishEvent: UnitSignal
    val number: LiveData<String>
    val contactsLiveData: LiveData<List<Contact3>>

    fun onPhoneNumberChanged(number: String)
    fun onSecretCode(secretCode: String)
    fun clearDisposables()
    fun setView(view: ContactPhoneActions?)
    fun dialNumber(number: String)
    fun onCallNumber(number: String)
    fun onQueryChanged(contactsSearchQuery: String)
    fun onAddToContact(uuid: String, number: String)
}
