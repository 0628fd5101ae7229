package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import com.tormetia.leader.R

/**
 * Shows a divider row for [BusinessDetailsAction.Empty] items.
 */
class DividerAdapterItem : ItemBinder<BusinessDetailsAction.Empty>() {
  override val layoutId: Int get() =
    R.layout.item_divider

  /**
   * Chosen by the runtime type of the item at position, so every Empty action is drawn as a
   * divider.
   */
  override fun isForViewType(items: List<*>, position: Int): Boolean {
    return items[position] is BusinessDetailsAction.Empty
  }

  override fun onBind(
    position: Int, item: BusinessDetailsAction.Empty, viewHolder: ItemBinder.ViewHolder
  ) {
    // The divider has nothing to bind.
  }
}
