package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The SIM card picker's view model (SimCardSelectionViewModel): the cards with their selection, whether any
 * is selected, and the signal that the choice is stored and the picker may close.
 */
interface SimCardPickerViewModel {
    fun getSimCardsLiveData(): MutableLiveData<SimCardListState>
    fun getHasSelectionLiveData(): MutableLiveData<Boolean>
    fun getMessageEventSignal(): UnitSignal
    fun setView(view: SimCardPickerView?)
    fun setPermissionRequester(requester: RxPermissions?)
    fun onCreate()
    fun onResume()
    fun onRefresh()
    fun onSimCardSelected(simCard: SimCardItem.Card)
    fun onSimCardRemoved(simCard: SimCardItem.Card)
    fun onSimCardItemClick(item: SimCardItem.Card)
}
