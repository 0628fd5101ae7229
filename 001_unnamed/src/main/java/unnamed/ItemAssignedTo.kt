/*
 * Parcelable record of an assignee's email and title, plus a show flag.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemAssignedTo(val assignedEmail: String, val assignedTitle: String, val show: Boolean) :
    Parcelable
