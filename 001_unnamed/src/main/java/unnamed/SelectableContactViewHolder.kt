/*
 * Holds one checkable row and hands taps on the whole row to the adapter, which toggles the item
 * at that position.
 */
package unnamed

import com.tormetia.leader.R
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

class SelectableContactViewHolder(v: View, private val adapter: ListChoiceAdapter) :
    RecyclerView.ViewHolder(v), View.OnClickListener {

    val checkBox: AppCompatCheckBox = v.findViewById(R.id.checkbox)
    val titleView: TextView = v.findViewById(R.id.tag_title)

    init {
        v.setOnClickListener(this)
    }

    fun setItemEnabled(value: Boolean) {
        itemView.isEnabled = value
        checkBox.isEnabled = value
        titleView.isEnabled = value
    }

    override fun onClick(v: View) {
        val position = adapterPosition
        // A negative position means the holder is no longer bound to an adapter item, so the tap
        // is dropped.
        if (position < 0) return
        adapter.toggleItem(position)
    }
}
