/*
 * Search input contract: exposes query, close event and loading state, plus calls to set text,
 * clear input and tear down.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface SearchInputContract {
    val queryFlow: WrappedLiveData<String>
    val closeEvent: UnitSignal
    val loadingState: MutableLiveData<Boolean>
    fun setSearchText(value: String)
    fun onDestroy()
    fun clearInput()
}
