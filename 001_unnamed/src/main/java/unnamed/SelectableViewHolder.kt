/*
 * Row holder for a multi-choice list. A tap anywhere on the row toggles that row's selection in
 * the owning adapter, and setItemEnabled enables or disables the row, checkbox and title together.
 * The title and checkbox are nullable, so layouts without md_title or md_control still work.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R

class SelectableViewHolder<T>(itemView: View, val adapter: MultiChoiceAdapter<T>) :
    RecyclerView.ViewHolder(itemView),
    View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    val titleView: TextView? = itemView.findViewById(R.id.md_title)
    val checkBox: AppCompatCheckBox? = itemView.findViewById(R.id.md_control)

    fun setItemEnabled(enabled: Boolean) {
        itemView.isEnabled = enabled
        checkBox?.isEnabled = enabled
        titleView?.isEnabled = enabled
    }

    override fun onClick(v: View) {
        val position = absoluteAdapterPosition
        // A negative position means the holder is not currently bound to an adapter item, so the
        // tap is ignored.
        if (position < 0) {
            return
        }
        adapter.toggleSelection(position)
    }
}
