package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Loading, refreshing and error state exposed as LiveData.
 */
interface ViewStateHolder {
    val isLoading: MutableLiveData<Boolean>
    val error: MutableLiveData<ErrorState>
    val isRefreshing: MutableLiveData<Boolean>

    fun retry()
}
