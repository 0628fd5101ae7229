/*
 * Parcelable record of a field's index, name, example value and optional label.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableField(
    val index: Int,
    val fieldName: String,
    val exampleValue: String,
    val mappedValue: ParcelableLabel?,
) : Parcelable
