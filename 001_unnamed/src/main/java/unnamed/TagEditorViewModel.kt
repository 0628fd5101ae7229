package unnamed

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

/**
 * Screen state survives recreation through onSaveInstanceState and restoreState with a Bundle.
 */
interface TagEditorViewModel {
    val error: UnitSignal
    fun save()
    val message: MutableLiveData<String>
    fun showMessage(description: String)
    fun attachView(messageView: MessageCallback)
    fun clear()
    fun onSaveInstanceState(outState: Bundle)
    val isLoading: MutableLiveData<Boolean>
    fun restoreState(savedInstanceState: Bundle)
    val state: UnitSignal
}
