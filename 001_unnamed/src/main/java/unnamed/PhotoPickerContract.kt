/*
 * Declares what a photo picker screen model exposes: lifecycle and state-saving hooks, a result
 * callback, and observable photo URI, error text, save and close events.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData

interface PhotoPickerContract {
    fun setCallback(callback: ProposalResultListener?)
    fun refresh()
    fun openSettings()

    fun onSaveInstanceState(outState: Bundle)
    fun onCreate(savedInstanceState: Bundle?)
    fun onResume()

    val saveEvent: UnitSignal
    val photoUri: MutableLiveData<Uri>
    val errorMessage: MutableLiveData<String>
    val closeEvent: UnitSignal

    fun hideLoading()
    fun dismiss()
    fun close()
}
