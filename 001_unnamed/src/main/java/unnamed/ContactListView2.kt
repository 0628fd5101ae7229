/*
 * Contract for a contact list screen: observe contacts, selection callback, reset, dialing.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ContactListView2 {
    fun observeContacts(): LiveData<List<DisabledContact>>
    fun setSelection(cb: ModeCallback?)
    fun reset()
    fun dialPhone(phoneNumber: String)
}
