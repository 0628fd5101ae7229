/*
 * Shows a fixed row telling the user their subscription has ended. A row appears whenever the list
 * contains the SubscriptionEnded object. The row ignores the item and always shows the same text.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemFullReportSubscriptionEndedBinding
import android.text.Html
import android.view.View
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.context

class SubscriptionEndedDelegate(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<SubscriptionEndedDelegate.SubscriptionEnded>() {

    override val layoutId = R.layout.item_full_report_subscription_ended
    override val bindingFactory: (View) -> ViewBinding = ItemFullReportSubscriptionEndedBinding::bind

    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is SubscriptionEnded

    override fun onBind(position: Int, item: SubscriptionEnded, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemFullReportSubscriptionEndedBinding> {
            bindSubscriptionEnded(this)
        }
    }

    private fun bindSubscriptionEnded(
        binding: ItemFullReportSubscriptionEndedBinding) {
        // The string resource is parsed as HTML, so any markup in it shows as styled text.
        binding.tvDescription.text = Html.fromHtml(
            binding.context.getString(R.string.buy_subscription_subtitle))
    }

    /**
     * A stateless singleton that only marks where the row goes in the list.
     */
    object SubscriptionEnded
}
