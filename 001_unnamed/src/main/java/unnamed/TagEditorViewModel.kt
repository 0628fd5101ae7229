/*
 * Declares a tag editor screen model: saving, loading and error signals, user messages, view
 * attachment, and saving or restoring state through a Bundle.
 */
package unnamed

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

interface TagEditorViewModel {
    fun getError(): UnitSignal
    fun save()
    fun getMessage(): MutableLiveData<String>
    fun showMessage(description: String?)
    fun attachView(messageView: MessageCallback?)
    fun clear()
    fun onSaveInstanceState(outState: Bundle)
    fun getIsLoading(): MutableLiveData<Boolean>
    fun restoreState(savedInstanceState: Bundle?)
    fun getState(): UnitSignal
}
