/*
 * Exposes a list of Contact objects as observable LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ItemListProvider {
    fun getItemsLiveData(): LiveData<List<Contact>>
}
