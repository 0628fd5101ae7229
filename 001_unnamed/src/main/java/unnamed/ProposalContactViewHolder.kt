/*
 * Fills a card row for a SalesTarget that is a QuoteTarget with a proposal, showing its amount
 * with a currency symbol, its status label and its creation date. Tapping the card sends the
 * proposal's uuid to the listener. Items of any other kind, or without a proposal, return early
 * and leave whatever the recycled views held before.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import unnamed.SalesTarget.QuoteTarget
import com.tormetia.leader.R

class ProposalContactViewHolder(
    binding: ViewDataBinding,
    private val navigation: ProposalActionListener
) : BaseViewHolder2<SalesTarget, CardItemBinding>(binding) {
    private var item2: QuoteTarget? = null

    override fun onBindItem(position: Int) {

        item2 = (item as? QuoteTarget)
        val context = binding.root.context

        val item = item2 ?: return
        val proposal = item.proposal ?: return

        val currencyId = proposal.settings.currency
        val currency = CurrencyFormat.symbolOf(currencyId)
        // The symbol found for the proposal's currency id is used, with the currency id passed to
        // orDefaultString as the fallback value.
        val symbol = currency.orDefaultString(currencyId)
        binding.secondText.text = ProposalStatusLabels.toLabel(context, proposal.status)
        binding.thirdText.setTextColor(ContextCompat.getColor(context, R.color.proposal_contact_title))
        // createdAt is passed to ofEpochMilli, so it is read as milliseconds since the epoch.
        binding.thirdText.text = DateTimeFormats.formatInstantDate(AppContainer.ofEpochMilli(proposal.createdAt))
        binding.firstText.text = CurrencyFormatter.formatAmount(proposal.amount, symbol, " ")

        binding.card.setOnClickListener { onContactClick(proposal, it) }
    }

    private fun onContactClick(proposal: PriceProposal, v: View) {
        navigation.onProposalClick(proposal.uuid)
    }

}
