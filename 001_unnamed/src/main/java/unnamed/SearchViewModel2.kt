/*
 * Contract for a contact search screen: query, loading, empty state and picked-contact results as
 * LiveData, plus a navigation signal.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface SearchViewModel2 {
    fun refresh()
    fun search(search: String)
    fun isLoadingLiveData(): MutableLiveData<Boolean>
    fun isEmptyLiveData(): MutableLiveData<Boolean>
    fun searchQueryLiveData(): MutableLiveData<String>
    fun itemsLiveData(): MutableLiveData<List<PickedContact>>
    fun clearSearch()
    fun getNavigation(): UnitSignal
}
