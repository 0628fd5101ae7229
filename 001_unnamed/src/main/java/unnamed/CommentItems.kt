package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus

/**
 * The rows of the price proposal editor's list, each shown by its own adapter delegate.
 */
sealed class CommentItems {
    data class EditProposalTitle(val title: String) : CommentItems()

    data class ClientItem(val name: String?) : CommentItems()

    /** The proposal's receiver; [isVisible] shows its change button. */
    data class PriceProposalReceiverItem(val contact: Contact?, val isVisible: Boolean) : CommentItems()

    data class Total(val priceTotal: PriceTotal?) : CommentItems()

    /** One line of the proposal: its number, description, quantity, unit price and currency. */
    data class Proposal(val order: Int, val description: String?, val quantity: Double?, val amount: Double?, val currency: String?) : CommentItems()

    /** The divider row. */
    object Item : CommentItems()

    /** The proposal's comment (its description). */
    data class Comment(val text: String?) : CommentItems()

    /** The proposal's status and the statuses its picker offers. */
    data class Status(val status: PriceProposalStatus, val statuses: List<PriceProposalStatus>) : CommentItems()
}
