/*
 * Relays hour selections to a WorkingHoursView attached through onDaysChanged: a selection that
 * differs from the one in args is shown on the view, while one equal to it resets the view.
 */
package ai.sync.calls.businesscard.feature.openinghours

import ai.sync.calls.businesscard.data.DayOfWeek
import java.util.EnumMap
import unnamed.BaseViewModel
import unnamed.DaySelectionCallback
import unnamed.SelectableTimes
import unnamed.UnitSignal
import unnamed.WorkingHoursView

class OpeningHoursSelectionPresenter(private val args: OpeningHoursActivity.Args?) : BaseViewModel(), DaySelectionCallback {
    var view: WorkingHoursView? = null
        private set
    val stateHolder = UnitSignal()
    override fun onDaysChanged(view: WorkingHoursView?) {
        this.view = view
    }

    override fun onHoursSelected(selected: EnumMap<DayOfWeek, SelectableTimes>) {
        // With null args the left side is null, so every selection is shown.
        if (args?.selected != selected) {
            view?.showSelectedDays(selected)
        } else {
            view?.reset()
        }
    }

}
