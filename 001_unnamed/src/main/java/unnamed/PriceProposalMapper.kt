/*
 * Converts proposals joined with their optional contact into BoardProposal items for a board. The
 * contact, the first proposal item, the assigned member and the last-call info feed separate
 * fields. The repository and display formatter are passed on to createContactInfo when a contact
 * exists.
 */
package unnamed

internal class PriceProposalMapper(
    private val phoneNumberHelper: PhoneNumberHelper,
    private val localContactRepository: ContactsRepository,
    private val contactDisplayUtils: ContactDisplayFormatter,
) {
    /**
     * Maps one proposal to its board item. Without a contact, contactUuid becomes "", and
     * contact-derived fields stay null.
     */
    fun toPriceProposal(
        data: PriceProposalWithContact,
        lastCallInfo: ContactLastCallInfo?,
        showAssigned: Boolean
    ): BoardProposal {

        val contact = data.contact
        // Only the first proposal item is shown. An empty item list gives a null
        // proposalFirstItem.
        val proposalItem = data.proposal.items.firstOrNull()
        val displayTitle = contact?.let { contactDisplayUtils.primaryDisplayText(it) }
        // First phone of the contact, or "" when there is no contact or no phone.
        val number = contact?.phones?.firstOrNull().orEmpty()
        val currency = data.proposal.settings.currency
        // Built once and used in two places, inside boardContact and as assignedTo, so both carry
        // the same assignment and show flag.
        val assignedTo = ItemAssignedTo(
            assignedEmail = data.assignedMember.email,
            assignedTitle = data.assignedMember.title,
            show = showAssigned
        )
        // contactDisplayName passes the contact's display text and the proposal title or "" to
        // orDefaultString.
        return BoardProposal(
            contactUuid = contact?.uuid ?: "",
            contactWorkspaceId = contact?.workspaceId,
            contactAssignedToId = contact?.assignedToId,
            normalizedPhone = number,
            contactDisplayName = displayTitle.orDefaultString(data.proposal.title.orEmpty()),
            contactName = contact?.name,
            contactThumbnailUrl = contact?.thumbnailUrl,
            proposalUuid = data.proposal.uuid,
            proposalTitle = ProposalTitleFormatter.formatNumber(data.proposal.resolveNumber()),
            proposalUserTitle = data.proposal.title,
            proposalStatus = data.proposal.status,
            proposalCreatedAt = AppContainer.ofEpochMilli(data.proposal.createdAt),
            proposalCurrency = currency,
            proposalCurrencySymbol = CurrencyFormat.symbolOf(currency) ?: currency,
            proposalFirstItem = proposalItem?.run {
                BoardProposalItem(
                    order = order,
                    description = description,
                    qty = qty,
                    amount = amount
                )
            },
            proposalTotal = data.proposal.amount,
            email = contact?.emails?.firstOrNull(),
            boardContact = contact?.let {
                // Runs only when a contact exists, so boardContact is null for proposals without
                // one.
                createContactInfo(
                    localContactRepository,
                    contactDisplayUtils,
                    it,
                    null,
                    true,
                    boardItemAssigned = assignedTo
                )
            },
            lastCallSimSubscriptionId = lastCallInfo?.lastCallSimSubscriptionId,
            lastCallDate = lastCallInfo?.lastCallDate,
            boardItemCreatedAt = data.proposal.createdAt,
            assignedTo = assignedTo
        )
    }

    /**
     * Maps proposals in their given order, applying the same showAssigned flag to all of them.
     * Last-call info is looked up by contact uuid; it is null when a proposal has no contact or
     * its uuid is missing from lastCallDates.
     */
    fun toPriceProposals(
        proposals: List<PriceProposalWithContact>,
        lastCallDates: Map<String, ContactLastCallInfo>,
        showAssigned: Boolean
    ): List<BoardProposal> {
        return proposals.map {
            toPriceProposal(
                it,
                it.contact?.uuid?.let { uuid -> lastCallDates[uuid] },
                showAssigned
            )
        }
    }

}
