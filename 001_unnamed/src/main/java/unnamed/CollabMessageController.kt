package unnamed

import androidx.lifecycle.LiveData

interface CollabMessageController {
    /**
     * Nullable, so observers must handle an absent message.
     */
    val message: LiveData<BusinessCardMessage?>
    fun messageShownSignal(): UnitSignal
    fun showMessage()
    fun messageHiddenSignal(): UnitSignal
    fun hideMessage()
    fun resetMessage()
}
