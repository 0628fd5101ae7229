package unnamed

import java.util.Currency

/** A price proposal as the contact page's proposals card lists it (ProposalMapper4 makes it from a PriceProposal). */
data class PaymentProposal(
    val uuid: String,
    val number: String,
    val title: String,
    val timestamp: AppContainer,
    val currency: Currency,
    val item: PriceProposalItem,
    val totalPrice: Double,
)
