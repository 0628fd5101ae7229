/*
 * Contract for a proposal screen host: refresh, teardown, messages, observable results, loading
 * state and navigation signal.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface ProposalHost {

    fun refresh()

    fun onDestroy()

    fun showMessage(text: String)

    fun getResults(): WrappedLiveData<String>

    fun getLoadingState(): MutableLiveData<Boolean>

    fun getNavigator(): UnitSignal
}
