package unnamed

class ContactItemMapper {

    fun mapToItem(data: PriceProposalWithContact, show: Boolean): ProposalSummary {
        // Only the first line item is summarised; a proposal with no items gets a null
        // proposalItem.
        val firstItem = data.proposal.items.firstOrNull()
        val contact = data.contact
        val contactId = contact?.uuid
        // With no contact, displayName is null and the proposal's suffix, or empty when the suffix
        // is null, is passed as the default.
        val subtitle = contact?.displayName.orDefault(data.proposal.suffix.orEmpty())
        val name = contact?.name
        val avatar = contact?.thumbnailUrl

        val proposalId = data.proposal.uuid
        val proposalTitle = data.proposal.number
        val createdAt = ny8.w(data.proposal.createdAt)
        val currencyCode = data.proposal.currency.code
        val proposalContent = data.proposal.userTitle
        val proposalStatus = data.proposal.status

        val proposalItem = firstItem?.let {
            ProposalItem(
                order = it.order,
                description = it.description,
                quantity = it.qty,
                amount = it.amount
            )
        }
        val proposalTotal = data.proposal.total

        // show is passed on as isSender for the assigned member.
        val assignTo = data.assignedMember.run {
            ItemAssignedTo(
                email = email,
                title = title,
                isSender = show
            )
        }

        return ProposalSummary(
            contactId = contactId,
            subtitle = subtitle,
            name = name,
            avatar = avatar,
            proposalId = proposalId,
            proposalTitle = ProposalTitleFormatter.formatNumber(proposalTitle),
            proposalNumber = proposalTitle,
            proposalContent = proposalContent,
            proposalStatus = proposalStatus,
            createdAt = createdAt,
            currencyCode = currencyCode,
            currencySymbol = currencyCode.currencySymbol().orDefault(currencyCode),
            proposalItem = proposalItem,
            proposalTotal = proposalTotal,
            assignTo = assignTo
        )
    }
}
