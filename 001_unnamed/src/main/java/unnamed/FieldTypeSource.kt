package unnamed

import android.content.Context
import androidx.annotation.StringRes
import com.tormetia.leader.R
import kotlinx.parcelize.Parcelize

/**
 * The contact fields a CSV column can be imported into: label is the server's contact attribute,
 * maxCount how many columns may map to it (null: any number).
 */
@Parcelize
enum class FieldTypeSource(val label: String, val maxCount: Int?, @StringRes private val titleRes: Int) : ParcelableLabel {
    NAME("name", 1, R.string.name),
    COMPANY("company", 1, R.string.csv_field_company),
    JOB_TITLE("job_title", 1, R.string.csv_field_job_title),
    PHONE("phones", null, R.string.phone),
    EMAIL("emails", null, R.string.email),
    URL("urls", null, R.string.website_field),
    ADDRESS("addresses", null, R.string.address),
    NOTES("notes", null, R.string.notes),
    DO_NOT_IMPORT("", null, R.string.csv_field_do_not_import);

    override fun getLabel(context: Context): String = context.getString(titleRes)

    companion object {
        /** The field whose label is the column's contact attribute; null for none. */
        fun fromContactAttr(attr: String?): FieldTypeSource? =
            entries.firstOrNull { it != DO_NOT_IMPORT && it.label == attr }
    }
}
