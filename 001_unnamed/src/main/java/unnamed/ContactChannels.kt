package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which of the customer's channels (email, fax, address, phone) a price proposal shows, one
 * [Label] each; stored as JSON in the proposal settings.
 */
@Parcelize
data class ContactChannels(val labels: List<Label>) : Parcelable {
    val channels: List<Label>
        get() = labels
}
