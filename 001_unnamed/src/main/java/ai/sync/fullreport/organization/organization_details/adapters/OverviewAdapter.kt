/*
 * Binds an overview entry as a row with a label and a value, and reports a tap on the row to the
 * listener. The label comes from item.name and the value from item.value.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemFullReportOverviewBinding
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.setSafeClickListener

class OverviewAdapter(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<OverviewItem>() {

    override val bindingFactory = ItemFullReportOverviewBinding::bind
    override val layoutId = R.layout.item_full_report_overview

    override fun isForViewType(items: List<*>, position: Int) = items[position] is OverviewItem

    override fun onBind(position: Int, item: OverviewItem, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemFullReportOverviewBinding> { bindOverviewItem(item) }
        // The click listener is set again on every bind, so a reused row reports the item it
        // currently shows.
        viewHolder.itemView.setSafeClickListener { onOverviewClicked(item) }
    }

    private fun ItemFullReportOverviewBinding.bindOverviewItem(item: OverviewItem) {
        type.setText(item.name)
        text.setText(item.value)
    }

    private fun onOverviewClicked(item: OverviewItem) {
        // Only the entry's name is sent with the click, not its value.
        listener.onItemClicked(ClickableItem.OverviewCI(item.name))
    }
}
