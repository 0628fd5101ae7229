/*
 * Backs the search text with a MutableLiveData and exposes a UnitSignal as clearEvents.
 * setSearchText uses setValue, which must run on the main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class TextStateHolder : BaseViewModel(), SearchStateHolder {

    private val state = UnitSignal()
    private val textLiveData = MutableLiveData<String>()

    override val searchText: MutableLiveData<String>
        get() = textLiveData

    override val clearEvents: UnitSignal
        get() = state

    override fun setSearchText(text: String) {
        searchText.value = text
    }
}
