/*
 * Parcelable pairing of a label type with an enabled flag.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Label(
    val type: LabelType,
    val isEnabled: Boolean
) : Parcelable
