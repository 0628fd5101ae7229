/*
 * Exposes an observable business card message, two signals, and resume, dismiss and clear actions.
 */
package unnamed

import androidx.lifecycle.LiveData

interface CollabMessageController {
    val message: LiveData<BusinessCardMessage>
    val request: UnitSignal
    fun onResume()
    val events: UnitSignal
    fun dismiss()
    fun clearMessage()
}
