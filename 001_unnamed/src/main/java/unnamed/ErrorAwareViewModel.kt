/*
 * Contract for view models that expose title and error text and handle dismiss, retry and refresh.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface ErrorAwareViewModel {
    val title: MutableLiveData<String?>
    val error: MutableLiveData<String?>
    val uiState: UnitSignal
    fun onDismiss()
    fun onRetry()
    fun onRefresh()
}
