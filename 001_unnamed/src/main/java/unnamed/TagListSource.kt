/*
 * Exposes a mutable LiveData holding a list of contacts.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface TagListSource {
    val tagsLiveData: MutableLiveData<List<Contact>>
}
