/*
 * Clearable source of a LiveData list of CallEvent entries and a LiveData count.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ContactsCountProvider : Clearable {
    fun getContactsLiveData(): LiveData<List<CallEvent>>
    fun getContactsCount(): LiveData<Int>
}
