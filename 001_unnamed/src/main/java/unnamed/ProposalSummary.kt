package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus

/**
 * One row of the proposal list: the proposal's number title, user title, status, date, total and
 * first item, its contact (null when the proposal has none) and the member it is assigned to.
 */
data class ProposalSummary(
    val proposalUuid: String,
    val proposalTitle: String,
    val proposalUserTitle: String?,
    val proposalStatus: PriceProposalStatus,
    val proposalCreatedAt: AppContainer,
    val proposalTotal: Double,
    val proposalCurrencySymbol: String,
    val proposalFirstItem: ProposalItem?,
    val contactUuid: String?,
    val contactName: String?,
    val contactDisplayName: String?,
    val contactThumbnailUrl: String?,
    val assigned: ItemAssignedTo,
)
