/*
 * Wraps a custom field so it can be parceled and labelled by the field's name.
 */
package unnamed

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomCSVField(
    val customField: CustomField,
) : ParcelableLabel, Parcelable {

    override fun getLabel(context: Context) = customField.name
}
