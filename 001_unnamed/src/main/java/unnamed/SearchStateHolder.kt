/*
 * A contract exposing observable search text, a setter for it, and clear events.
 */
package unnamed

import androidx.lifecycle.LiveData

interface SearchStateHolder {
    val searchText: LiveData<String>

    fun setSearchText(text: String)

    val clearEvents: LiveData<Unit>
}
