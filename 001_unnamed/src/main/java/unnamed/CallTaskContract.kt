package unnamed

import androidx.lifecycle.MutableLiveData

/** The after-call task title page's view model (CallTaskViewModel), as TaskEditFragment2 uses it. */
interface CallTaskContract {
    val titleSubject: WrappedLiveData<String>
    val loading: MutableLiveData<Boolean>
    val pendingState: UnitSignal
    fun onTitleChanged(title: String)
    fun onDestroy()
    fun onClose()
}
