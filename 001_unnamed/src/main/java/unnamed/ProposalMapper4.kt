/*
 * Converts a PriceProposal into a PaymentProposal that keeps only the first item, with the number,
 * title, timestamp and currency formatted.
 */
package unnamed

import java.util.Currency

class ProposalMapper4 {

    fun map(proposal: PriceProposal): PaymentProposal {
        // A proposal with no items still maps, using a placeholder item with null order and
        // description and zero quantity and amount.
        val firstItem = proposal.items.firstOrNull() ?: PriceProposalItem(null, null, 0.0, 0.0)

        return PaymentProposal(
            uuid = proposal.uuid,
            number = ProposalTitleFormatter.formatNumber(proposal.resolveNumber()),
            title = proposal.sortTitle.orEmpty(),
            timestamp = AppContainer.ofEpochMilli(proposal.updatedAt),
            currency = Currency.getInstance(proposal.settings.currency),
            item = PriceProposalItem(firstItem.order, firstItem.description, firstItem.qty, firstItem.amount),
            totalPrice = proposal.amount
        )
    }
}
