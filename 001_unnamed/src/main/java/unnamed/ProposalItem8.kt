/*
 * Immutable model that pairs one price proposal with its optional contact details, creation date
 * formatter, currency, optional first item, total and assignment label. Fields that hold contact
 * data may be null, while the proposal fields are required.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus

data class ProposalItem8(
    val contactUuid: String?,
    val contactDisplayName: String?,
    val contactName: String?,
    val contactThumbnailUrl: String?,
    val proposalUuid: String,
    val proposalTitle: String,
    val proposalNumber: Int,
    val proposalUserTitle: String?,
    val proposalStatus: PriceProposalStatus,
    val proposalCreatedAt: DateFormatter,
    val proposalCurrency: String,
    val proposalCurrencySymbol: String,
    val proposalFirstItem: ProposalItem2?,
    val proposalTotal: Double,
    val assigned: LabelInfo
) {
    /**
     * Overrides the generated data-class output. It prints the type as "Proposal" instead of the
     * class name and lists every property in declaration order.
     */
    override fun toString(): String =
        "Proposal(contactUuid=$contactUuid, contactDisplayName=$contactDisplayName, contactName=$contactName" +
            ", contactThumbnailUrl=$contactThumbnailUrl, proposalUuid=$proposalUuid, proposalTitle=$proposalTitle" +
            ", proposalNumber=$proposalNumber, proposalUserTitle=$proposalUserTitle, proposalStatus=$proposalStatus" +
            ", proposalCreatedAt=$proposalCreatedAt, proposalCurrency=$proposalCurrency" +
            ", proposalCurrencySymbol=$proposalCurrencySymbol, proposalFirstItem=$proposalFirstItem" +
            ", proposalTotal=$proposalTotal, assigned=$assigned)"
}
