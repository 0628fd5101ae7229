/*
 * Lists what a profile screen's view model exposes: LiveData and Rx streams the view observes, and
 * commands the view calls for user actions and lifecycle events.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable

interface ProfileContract {

    val email: LiveData<String>

    val name: LiveData<String>

    fun retry()

    fun clearErrors()

    fun submit()

    fun cancel()

    fun refresh()

    fun observeSuccess(): LiveData<Boolean>

    /**
     * Unlike the other observers, this returns MutableLiveData, so holders of the contract can
     * also write to it.
     */
    fun observeNavigation(): MutableLiveData<Unit?>

    fun observeVisible(): LiveData<Boolean>

    fun observeLoading(): LiveData<Boolean>

    fun observeEnabled(): LiveData<Boolean>

    fun observeError(): LiveData<String>

    fun observeConnected(): LiveData<Boolean>

    fun handleAction(action: SuggestedNotesView?)

    fun logout()

    fun observeEvents(): Observable<PurchaseHeaderState>

    fun observeCount(): Observable<Int>

    fun dismiss()

    fun onResume()
}
