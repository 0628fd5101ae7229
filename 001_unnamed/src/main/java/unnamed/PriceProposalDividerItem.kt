/*
 * Binds the static price proposal divider layout to any CommentItems.Item; onBind leaves the view
 * untouched.
 */
package unnamed

import com.tormetia.leader.R

class PriceProposalDividerItem : ItemBinder<CommentItems.Item>() {
    override val layoutId: Int = R.layout.item_price_proposal_divider

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is CommentItems.Item
    }

    override fun onBind(position: Int, item: CommentItems.Item, holder: ItemBinder.ViewHolder) = Unit
}
