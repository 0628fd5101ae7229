/*
 * Builds a ProposalSummary for display from a price proposal, its optional contact and its
 * assigned member. Only the first proposal item is carried over.
 */
package unnamed

class ContactItemMapper {

    fun mapToItem(data: PriceProposalWithContact, show: Boolean): ProposalSummary {
        val firstItem = data.proposal.items.firstOrNull()
        val contact = data.contact
        val contactId = contact?.uuid
        // With no contact, displayName is null and the proposal's title, or empty when the title
        // is null, is passed as the default.
        val subtitle = contact?.name.orDefault(data.proposal.title.orEmpty())
        // contactName stays null when there is no contact, unlike contactDisplayName, which still
        // gets a value from the title.
        val name = contact?.name
        val avatar = contact?.thumbnailUrl

        val proposalId = data.proposal.uuid
        // The raw number from resolveNumber is only turned into the shown title by formatNumber
        // when the summary is built below.
        val proposalTitle = data.proposal.resolveNumber()
        val createdAt = AppContainer.ofEpochMilli(data.proposal.createdAt)
        val currencyCode = data.proposal.settings.currency
        val proposalContent = data.proposal.title
        val proposalStatus = data.proposal.status

        // Only the first item is summarized, with a missing order becoming 0; a proposal with no
        // items gives a null proposalFirstItem.
        val proposalItem = firstItem?.let {
            ProposalItem(
                order = it.order ?: 0,
                description = it.description,
                quantity = it.qty,
                amount = it.amount
            )
        }
        val proposalTotal = data.proposal.amount

        // show is passed on as the assigned member's show flag.
        val assignTo = data.assignedMember.run {
            ItemAssignedTo(
                assignedEmail = email,
                assignedTitle = title,
                show = show
            )
        }

        // The currency symbol falls back to the raw currency code whenever symbolOf returns null.
        return ProposalSummary(
            contactUuid = contactId,
            contactDisplayName = subtitle,
            contactName = name,
            contactThumbnailUrl = avatar,
            proposalUuid = proposalId,
            proposalTitle = ProposalTitleFormatter.formatNumber(proposalTitle),
            proposalUserTitle = proposalContent,
            proposalStatus = proposalStatus,
            proposalCreatedAt = createdAt,
            proposalCurrencySymbol = CurrencyFormat.symbolOf(currencyCode) ?: currencyCode,
            proposalFirstItem = proposalItem,
            proposalTotal = proposalTotal,
            assigned = assignTo
        )
    }
}
