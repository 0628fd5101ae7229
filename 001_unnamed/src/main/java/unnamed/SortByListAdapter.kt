package unnamed

import android.view.View
import android.view.ViewGroup

import com.tormetia.leader.R

class SortByListAdapter<T : SelectableItem>(
    itemsList: List<T>,
    private val layoutRes: Int = R.layout.item_sort_by_dialog,
    private val clickHandler: (SelectableItem) -> Unit
) : SelectableListAdapter<T>(itemsList, layoutRes, clickHandler) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Rows are inflated from layoutRes, so callers can supply a different row layout.
        return ViewHolder(inflateView(parent, getLayoutId()))
    }

    /**
     * Returns the same handler that was passed to the superclass constructor.
     */
    override fun getOnClick(): (@JvmSuppressWildcards SelectableItem) -> Unit {
        return clickHandler
    }

    fun getLayoutId(): Int {
        return layoutRes
    }

    /**
     * Open, so adapters with custom layouts can extend the holder.
     */
    open class ViewHolder(view: View) : SelectableListAdapter.ViewHolder(view)
}
