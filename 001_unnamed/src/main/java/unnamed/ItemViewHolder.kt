/*
 * Holds one day cell: the root view must be a TextView or the cast throws ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(
    itemView: View,
    private val adapter: DayPickerAdapter
) : RecyclerView.ViewHolder(itemView) {

    val textView: TextView = itemView as TextView

    init {
        // Clicks report adapterPosition, which can be NO_POSITION (-1) while a layout change is
        // pending.
        itemView.setOnClickListener { adapter.selectPosition(adapterPosition) }
    }

}
