/*
 * Adapter that inflates layoutId, by default the bottom-sheet board column layout, for every row
 * regardless of viewType, and wraps it in a plain ItemViewHolder; the item list and clicks go to
 * BaseAdapter.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.tormetia.leader.R

open class LayoutItemAdapter<T : SelectableItem>(
    itemsList: List<T>,
    open val layoutId: Int = R.layout.item_bottom_sheet_board_column,
    override val onClick: (SelectableItem) -> Unit
) : BaseAdapter<T>(itemsList, layoutId, onClick) {

    open class ItemViewHolder(view: View) : BaseAdapter.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(getLayoutInflater(parent.context).inflate(layoutId, parent, false))
    }
}
