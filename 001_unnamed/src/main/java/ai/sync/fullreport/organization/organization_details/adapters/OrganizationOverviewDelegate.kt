/*
 * Renders the organization overview as a titled card whose nested list holds a mixed set of
 * entries. On each bind, a fresh MultiTypeAdapter is built with four nested adapters, all sharing
 * this delegate's listener, and it is filled with the wrapper's items. The card's expand button
 * and divider are hidden, and its bottom placeholder is shown.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemDetailsOverviewBinding
import ai.sync.fullreport.person_details.adapters.AddressAdapter
import ai.sync.fullreport.person_details.adapters.WebAddressAdapter
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import unnamed.BindingListAdapter
import unnamed.MultiTypeAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString

class OrganizationOverviewDelegate(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<OrganizationOverviewDelegate.OrganizationOverview>() {
    override val bindingFactory = ItemDetailsOverviewBinding::bind
    override val layoutId = R.layout.item_details_overview

    /**
     * Holds elements of several types, which are meant to be the kinds handled by the adapters
     * registered in bindOverview.
     */
    data class OrganizationOverview(val items: ArrayList<Any>)

    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is OrganizationOverview

    override fun onBind(position: Int, item: OrganizationOverview, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemDetailsOverviewBinding> { bindOverview(item) }
    }

    private fun ItemDetailsOverviewBinding.bindOverview(overview: OrganizationOverview) {
        val adapter = MultiTypeAdapter.Builder()
            .addAdapter(AddressAdapter(listener, R.string.headquarters))
            .addAdapter(AcquiredByAdapter(listener))
            .addAdapter(WebAddressAdapter(listener))
            .addAdapter(OverviewAdapter(listener))
            .build()
        adapter.setItems(overview.items)
        items.adapter = adapter
        root.findViewById<TextView>(R.id.subtitleTextView)
            .setText(context.getLocalizedString(R.string.organization_details_overview_title))
        // Nested scrolling is off so the overview list does not scroll apart from its parent list.
        items.isNestedScrollingEnabled = false

        // This card has no expand control, so the expand button and divider are hidden and the
        // bottom placeholder is shown instead.
        root.findViewById<View>(R.id.btExpand).isVisible = false
        root.findViewById<View>(R.id.divider).isVisible = false
        root.findViewById<View>(R.id.bottomPlaceHolder).isVisible = true
    }
}
