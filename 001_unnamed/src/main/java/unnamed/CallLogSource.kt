package unnamed

import androidx.lifecycle.LiveData

/**
 * The full call log screen's view model: the rows of the contact's call log.
 */
interface CallLogSource {
    fun callLogItems(): LiveData<List<CallEvent>>
}
