/*
 * Supplies the opening-hours screen's view model class, its launch arguments and a presenter bound
 * to its fragment.
 */
package unnamed

import ai.sync.calls.businesscard.feature.openinghours.OpeningHoursActivity
import ai.sync.calls.businesscard.feature.openinghours.OpeningHoursSelectionPresenter
import ai.sync.calls.businesscard.feature.openinghours.OpeningsHoursFragment

class OpeningHoursModule : BaseAdapterFactory<OpeningsHoursFragment, OpeningHoursSelectionPresenter, DaySelectionCallback>() {

    override val viewModelClass = OpeningHoursSelectionPresenter::class.java

    fun selectedTimeSlots(activity: OpeningHoursActivity): OpeningHoursActivity.Args? =
        activity.intent.extras?.getParcelable("key-selected-time-slots")

    fun provideModel(fragment: OpeningsHoursFragment): WorkingHoursView {
        // Each call builds a new presenter wrapping the given fragment.
        return OpeningHoursPresenterImpl(fragment)
    }
}
