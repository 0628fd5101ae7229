/*
 * Exposes a title and a contact list as LiveData for observers.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ContactListSource {
    val title: LiveData<String>
    val contactList: LiveData<List<SalesTarget>>
}
