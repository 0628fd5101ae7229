/*
 * Parcelable, mutable holder for business card details, including opening hours keyed by day of
 * week.
 */
package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import android.os.Parcelable
import java.util.EnumMap
import kotlinx.parcelize.Parcelize

@Parcelize data class BusinessDetailsViewState(
    var fullName: String? = null,
    var businessName: String? = null,
    var jobTitle: String? = null,
    var businessDescription: String? = null,
    var address: PlaceAddress? = null,
    var openingHours: EnumMap<DayOfWeek, SelectableTimes> = EnumMap(DayOfWeek::class.java)
) : Parcelable {
    /**
     * True if any text field is non-blank, an address is set, or any day has hours; a blank string
     * counts as empty.
     */
    fun hasDetails(): Boolean {
        return !(fullName.isNullOrBlank() && businessName.isNullOrBlank() && jobTitle.isNullOrBlank()
                && businessDescription.isNullOrBlank() && address == null && openingHours.isEmpty())
    }
}
