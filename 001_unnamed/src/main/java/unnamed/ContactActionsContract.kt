/*
 * Contract a contact-actions screen exposes: four action signals, loading and error LiveData
 * flags, and listener, retry and dismiss hooks.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ContactActionsContract {

    val primaryAction: UnitSignal
    fun getTertiaryAction(): UnitSignal
    val secondaryAction: UnitSignal
    val quaternaryAction: UnitSignal

    val isLoading: LiveData<Boolean>
    val isError: LiveData<Boolean>

    fun setListener(listener: ModeListener?)
    fun onRetry()
    fun onDismiss()

}
