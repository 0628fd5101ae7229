/*
 * Binds a TextView row and reports taps to its adapter.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder3(itemView: View, private val adapter: TextItemAdapter) : RecyclerView.ViewHolder(itemView) {
    val textView = itemView as TextView

    init {
        itemView.setClickAction {
            // The position is read at tap time, so it reflects any moves made after binding.
            adapter.onItemClicked(adapterPosition)
        }
    }
}
