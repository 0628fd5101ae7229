package unnamed

import android.widget.TextView

/**
 * Styles a text view depending on whether its item is archived.
 */
internal interface ArchiveStyler {

    fun bind(textView: TextView, isArchived: Boolean)
}
