/*
 * Shows an EarningsInfo as a row with the next and previous earnings values and their dates, under
 * a localized subtitle. The strings are put into the text views as given, with no formatting, and
 * the row has no click handling.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemEarningsInfoBinding
import ai.sync.fullreport.person_details.entities.EarningsInfo
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.contextOf
import unnamed.getLocalizedString

class EarningsInfoDelegate(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<EarningsInfo>() {

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is EarningsInfo

    override fun onBind(position: Int, item: EarningsInfo, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemEarningsInfoBinding> { bindEarnings(item, this) }
    }

    private fun bindEarnings(info: EarningsInfo, binding: ItemEarningsInfoBinding) = binding.apply {
        // The values and dates come from EarningsInfo already as display strings and are assigned
        // unchanged.
        nextEps.text = info.nextEarningValue
        nextDate.text = info.nextEarningDate
        prevEps.text = info.prevEarningValue
        prevDate.text = info.prevEarningDate

        // The subtitle is looked up by id on the root. If the layout has no such view, the null
        // from findViewById fails on assignment to the non-null TextView.
        val subtitle: TextView = root.findViewById(R.id.subtitleTextView)
        subtitle.text = contextOf(binding).getLocalizedString(R.string.earnings_info)
    }

    override val layoutId: Int = R.layout.item_earnings_info

    override val bindingFactory: (View) -> ViewBinding = ItemEarningsInfoBinding::bind
}
