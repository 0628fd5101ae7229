package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize has to write each Label in the list, so Label must be a type it supports.
 */
@Parcelize
data class CustomerDetails(val labels: List<Label>) : Parcelable
