/*
 * Binds date header rows in a list adapter: it claims only date items, sets their label text, and
 * colors the header at position 0 differently.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class DateHeaderAdapterDelegate : BindingListAdapter<BoardItem.DateItem>() {

  override val bindingFactory: (View) -> ViewBinding = ItemDateBinding::bind
  override val layoutId: Int = R.layout.item_date

  private fun ItemDateBinding.bindHeader(position: Int, item: BoardItem.DateItem) {
    label.text = item.formatLabel(root.context)
    // Position 0 gets the main color and every later header gets the gray label color.
    label.setTextColor(
      root.context.resources.getColor(
        if (position == 0) R.color.main else R.color.gray_label
      )
    )
  }

  override fun onBind(
    position: Int,
    item: BoardItem.DateItem,
    viewHolder: BindingListAdapter.BindingViewHolder
  ) {
    viewHolder.withBinding<ItemDateBinding> { bindHeader(position, item) }
  }

  override fun isForViewType(items: List<*>, position: Int): Boolean {
    return items[position] is BoardItem.DateItem
  }

}
