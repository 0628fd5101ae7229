/*
 * Shows an add-logo row, inflated from item_business_details_add_logo, for items of type
 * BusinessDetailsAction.Clear in the business details list. Binding attaches a click listener to
 * the whole item view, and each tap calls onDetailsClick on the BusinessDetailsView the item was
 * built with.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView
import android.view.View
import com.tormetia.leader.R

class LogoAdapterItem(val viewModel: BusinessDetailsView) :
    ItemBinder<BusinessDetailsAction.Clear>() {

    override val layoutId: Int
        get() = R.layout.item_business_details_add_logo

    override fun onBind(
        position: Int,
        item: BusinessDetailsAction.Clear,
        viewHolder: ViewHolder
    ) {
        viewHolder.withItemView {
            bindClick(this)
        }
    }

    private fun bindClick(view: View) {
        view.setSafeClickListener(this::onAddLogoClick)
    }

    private fun onAddLogoClick(v: View) {
        viewModel.onDetailsClick()
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BusinessDetailsAction.Clear
    }
}
