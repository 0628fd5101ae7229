/*
 * Contract for a search view model: loading state, query text, navigation signal, refresh, text
 * input and teardown.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface SearchContract2 : Clearable {
    val navigator: UnitSignal
    val isLoading: MutableLiveData<Boolean>
    val searchQuery: WrappedLiveData<String>

    fun refresh()
    fun onDestroy()
    fun setSearchText(text: String?)
}
