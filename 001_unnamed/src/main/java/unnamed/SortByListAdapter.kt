/*
 * An adapter for sort dialog rows. For each view holder it inflates layoutRes, which defaults to
 * item_sort_by_dialog, and it exposes the clickHandler given to BaseAdapter as onClick.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.tormetia.leader.R

class SortByListAdapter<T : SelectableItem>(
    itemsList: List<T>,
    private val layoutRes: Int = R.layout.item_sort_by_dialog,
    private val clickHandler: (SelectableItem) -> Unit
) : BaseAdapter<T>(itemsList, layoutRes, clickHandler) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflateView(getLayoutId()))
    }

    override val onClick: (SelectableItem) -> Unit
        get() = clickHandler

    fun getLayoutId(): Int {
        return layoutRes
    }

    open class ViewHolder(view: View) : BaseAdapter.ViewHolder(view)
}
