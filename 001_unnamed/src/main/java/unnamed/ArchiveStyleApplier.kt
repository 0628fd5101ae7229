package unnamed

import android.content.Context
import android.widget.TextView

class ArchiveStyleApplier(private val context: Context) : ArchiveStyler {

    private val archivedStyle: TextMarker by lazyNone { context.buildArchivedMarker() }

    override fun styleArchived(textView: TextView, isArchived: Boolean) {
        if (isArchived) {
            textView.applyMarker(archivedStyle)
        } else {
            textView.clearMarker()
        }
    }

}
