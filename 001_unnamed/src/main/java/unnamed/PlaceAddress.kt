/*
 * Parcelable holder for one optional display name; @Parcelize generates the parcel code.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceAddress(val displayName: String?) : Parcelable
