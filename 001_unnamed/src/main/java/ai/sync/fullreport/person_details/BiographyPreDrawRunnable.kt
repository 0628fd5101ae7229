/*
 * Runs once the biography TextView has been laid out. If its last line shows no ellipsis, it marks
 * the biography as not needing expansion and shows the row's bottom placeholder in place of the
 * expand button and divider.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BiographyPreDrawRunnable(
    private val preDrawView: View,
    private val personDetailsView: PersonDetailsView,
    private val holder: RecyclerView.ViewHolder
) : Runnable {

    override fun run() {
        val textView = preDrawView as TextView
        // Until the text has a layout nothing is changed, so the row keeps its expand controls.
        val layout = textView.layout ?: return
        val lineCount = layout.lineCount
        // The whole biography fits without ellipsis, so no expand control is needed
        if (textView.layout.getEllipsisCount(lineCount - 1) == 0) {
            personDetailsView.biographyExpandState = PersonDetailsView.ExpandState.NO_NEED
            holder.itemView.findViewById<View>(R.id.bottomPlaceHolder).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.btExpand).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        }
    }
}
