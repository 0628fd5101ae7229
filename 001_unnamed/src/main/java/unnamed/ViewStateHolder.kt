/*
 * Exposes loading, refreshing and error state as LiveData, plus a retry action.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface ViewStateHolder {
    fun isLoading(): MutableLiveData<Boolean>
    fun getError(): MutableLiveData<RestoreSyncError>
    fun isRefreshing(): MutableLiveData<Boolean>

    fun retry()
}
