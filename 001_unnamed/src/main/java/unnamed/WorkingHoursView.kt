/*
 * View contract that displays the selected days with their times, or resets them.
 */
package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import java.util.EnumMap

interface WorkingHoursView {

    fun showSelectedDays(selected: EnumMap<DayOfWeek, SelectableTimes>)

    fun reset()

}
