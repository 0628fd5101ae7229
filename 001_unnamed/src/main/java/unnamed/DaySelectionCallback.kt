package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import java.util.EnumMap

/**
 * Callback for day selection events.
 */
interface DaySelectionCallback {
    /**
     * Receives the whole view, not the changed days.
     */
    fun onDaysChanged(days: WorkingHoursView?)

    /**
     * @param selection map of the selected days to their times
     */
    fun onHoursSelected(selection: EnumMap<DayOfWeek, SelectableTimes>)
}
