/*
 * Binds each Investor into the item_investor row layout of a BindingListAdapter. Each row shows
 * the investor's name, a description chosen by investor type and an avatar. A tap on the row is
 * reported to the supplied listener as ClickableItem.InvestorCI.
 */
package ai.sync.fullreport.common.ui.funding_history_full

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemInvestorBinding
import ai.sync.fullreport.person_details.entities.Investor
import ai.sync.fullreport.person_details.entities.InvestorType

import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import unnamed.AvatarLoader
import unnamed.BindingListAdapter
import unnamed.context
import unnamed.OnItemClickListener
import unnamed.setSafeClickListener

class FundingRoundInvestorAD(
        val listener: OnItemClickListener<ClickableItem>,
        val backGroundColors: IntArray?) : BindingListAdapter<Investor>() {

    override val bindingFactory: (View) -> ViewBinding = ItemInvestorBinding::bind

    override val layoutId: Int = R.layout.item_investor

    /**
     * Claims a position only when the item there is an Investor.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is Investor

    override fun onBind(position: Int, item: Investor, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemInvestorBinding> { val binding = this
            binding.name.text = item.name
            // A person shows its bio and a company shows its description; any other type gets
            // empty text.
            binding.description.text = when (item.type) {
                InvestorType.PERSON -> item.bio
                InvestorType.COMPANY -> item.description
                else -> ""
            }
            // Resolves the accent color resource to a color int, used as the avatar background;
            // backGroundColors may be null and is passed as is.
            val accentColorId = ContextCompat.getColor(binding.context, R.color.fullreport_accent_color)
            AvatarLoader.load(
                    binding.context, binding.image, item.image, item.name,
                    placeholderText = "", backgroundColor = accentColorId, textColor = -1,
                    backgroundColors = backGroundColors
            )
        }
        // The lambda captures the item from this bind, so the row reports the investor it
        // currently shows.
        viewHolder.itemView.setSafeClickListener { listener.onItemClicked(ClickableItem.InvestorCI(item)) }
    }
}
