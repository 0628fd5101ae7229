package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize has to write each Label2 in the list, so Label2 must be a type it supports.
 */
@Parcelize
data class CustomerDetails(val labels: List<Label2>) : Parcelable
