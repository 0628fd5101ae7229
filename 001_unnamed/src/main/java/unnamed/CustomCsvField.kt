package unnamed

import android.content.Context
import kotlinx.parcelize.Parcelize

/**
 * A workspace custom field offered as a target for an imported CSV column; it is labelled with
 * the field's name.
 */
@Parcelize
data class CustomCsvField(val customField: CustomField3) : ParcelableLabel {
    override fun getLabel(context: Context): String = customField.name
}
