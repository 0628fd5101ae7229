/*
 * Contract for a search results screen: observable counts and results, plus calls to show results
 * with optional actions and to set the query.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem
import androidx.lifecycle.LiveData

interface SearchResultsView : SearchItemListener, ContactPhoneCallback {

    val queryCount: LiveData<Int>

    val recentCount: LiveData<Int>

    val historyCount: LiveData<Int>

    val searchResults: LiveData<List<SearchItem>>

    val errorCount: LiveData<Int>

    fun showResults(actions: ContactPhoneActions2?)

    fun setQuery(query: String)
}
