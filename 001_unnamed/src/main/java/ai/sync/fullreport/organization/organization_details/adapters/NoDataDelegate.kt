/*
 * Shows a fixed empty-data layout for the NoData marker object, and binding does nothing because
 * the row has no per-item content.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import unnamed.ItemBinder

class NoDataDelegate : ItemBinder<NoDataDelegate.NoData>() {

    override val layoutId = R.layout.item_empty_person_data
    object NoData

    override fun isForViewType(items: List<*>, position: Int) = items[position] is NoData

    override fun onBind(position: Int, item: NoData, viewHolder: ViewHolder) = Unit
}
