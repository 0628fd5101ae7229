/*
 * Styles a TextView for archived items. When archived, a lazily built marker is set on it;
 * otherwise that marker goes to applyMarker with false and 0.
 */
package unnamed

import android.content.Context
import android.widget.TextView

internal class ArchiveStyleApplier(private val context: Context) : ArchiveStyler {

    private val archivedStyle: TextMarker by lazyNone { buildArchivedMarker(context) }

    override fun bind(textView: TextView, isArchived: Boolean) {
        if (isArchived) {
            textView.setMarker(archivedStyle)
        } else {
            textView.applyMarker(false, archivedStyle, 0)
        }
    }

}
