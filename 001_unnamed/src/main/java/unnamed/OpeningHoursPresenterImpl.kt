package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.businesscard.feature.openinghours.OpeningHoursActivity
import ai.sync.calls.businesscard.feature.openinghours.OpeningsHoursFragment
import android.app.Activity
import android.content.Intent
import java.util.EnumMap

/**
 * Closes the opening hours screen: a changed selection goes back to the caller under the screen's Args key.
 */
class OpeningHoursPresenterImpl(private val fragment: OpeningsHoursFragment) : WorkingHoursView {

    override fun showSelectedDays(selected: EnumMap<DayOfWeek, SelectableTimes>) {
        val activity = fragment.requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("key-selected-time-slots", OpeningHoursActivity.Args(selected)))
        activity.finish()
    }

    override fun reset() {
        fragment.requireActivity().finish()
    }
}
