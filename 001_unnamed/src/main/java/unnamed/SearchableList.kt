/*
 * Contract where search() and clear() drive the list exposed through results.
 */
package unnamed

import androidx.lifecycle.LiveData

interface SearchableList<T> {

    val results: LiveData<List<T>>

    fun search(query: String)

    fun clear()
}
