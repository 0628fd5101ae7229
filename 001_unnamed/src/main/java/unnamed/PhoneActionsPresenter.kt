/*
 * Contract for retry and reset actions plus an observable loading flag.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface PhoneActionsPresenter {
    fun onRetry()
    val loadingState: MutableLiveData<Boolean>
    fun onReset()
}
