/*
 * Parcelable value that holds one reminder's date as a Long.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reminder(val date: Long) : Parcelable
