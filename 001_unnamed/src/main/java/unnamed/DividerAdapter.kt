package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/** The divider row between call-log records (the CallEvent.Empty items the call-log lists put around them). */
class DividerAdapter : ViewBindingItem<CallEvent.Empty>() {

    override fun getLayoutResId(): Int = R.layout.item_full_call_log_divider

    override fun createBindingInflater(): (View) -> ViewBinding = { view -> ViewBinding { view } }

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is CallEvent.Empty

    override fun bindViewHolder(position: Int, item: CallEvent.Empty, viewHolder: ViewHolder) = Unit
}
