package unnamed

internal class PriceProposalMapper(
    private val phoneNumberHelper: PhoneNumberHelper,
    private val localContactRepository: ContactsRepository,
    private val contactDisplayUtils: ContactDisplayFormatter,
) {
    /**
     * Maps one proposal to its board item. Without a contact, contactUuid and contactFullName
     * become "", and contact-derived fields stay null.
     */
    fun toPriceProposal(
        data: PriceProposal,
        lastCallInfo: ContactLastCallInfo?,
        showAssigned: Boolean
    ): BoardProposal {

        val contact = data.contact
        // Extended data is loaded once and shared by the name and photo lookups below.
        val extendedData =
            contact?.let { ContactNameFormatter2.loadExtendedData(localContactRepository, it.extendedData) }
        // Only the first proposal item is shown. An empty item list gives a null
        // firstProposalItem.
        val proposalItem = data.proposal.items.firstOrNull()
        val displayTitle =
            contact?.let {
                ContactNameFormatter2.buildNames(
                    contact,
                    localContactRepository,
                    phoneNumberHelper,
                    contactExtendedData = extendedData
                ).firstOrNull()
            } ?: ""
        val number = data.proposal.contactDetails.phoneNumber
        // displayName and formattedNumber pass the proposal title or "" and the raw number to
        // orDefaultString.
        return BoardProposal(
            contactUuid = contact?.uuid ?: "",
            contactLabel = contact?.label3,
            accessToken = contact?.accessToken,
            contactFullName = displayTitle,
            displayName = contact?.displayName.orDefaultString(data.proposal.title.orEmpty()),
            phoneName = contact?.name,
            phoneFirstName = contact?.firstName,
            uuid = data.proposal.uuid,
            title = TitleFormatter.formatNumber(data.proposal.number),
            status = data.proposal.status,
            currency = data.proposal.currency.orEmpty(),
            createdAt = AppContainer.of(data.proposal.createdAt),
            number = number,
            formattedNumber = PhoneNumberFormatter.format(number).orDefaultString(number),
            firstProposalItem = proposalItem?.run {
                BoardProposalItem(
                    order = order,
                    description = description,
                    qty = qty,
                    amount = amount
                )
            },
            total = data.proposal.total,
            photoUrl = contact?.let {
                ContactNameFormatter2.buildPhones(
                    contact,
                    localContactRepository,
                    contactExtendedData = extendedData
                ).firstOrNull()
            },
            contactItem = contact?.let {
                // Assignment info is built twice from the same member and flag: once inside the
                // contact item, once on the proposal itself.
                asNamedContact(
                    localContactRepository,
                    contactDisplayUtils,
                    it,
                    null,
                    true,
                    displayTitle,
                    assignedTo = ItemAssignedTo(
                        assignedToEmail = data.assignedMember.email,
                        assignedToTitle = data.assignedMember.title,
                        showAssigned = showAssigned
                    )
                ).copy(contactItem = contactDisplayUtils.contactItemFor(it))
            },
            lastCallSubscriptionId = lastCallInfo?.lastCallSimSubscriptionId,
            lastCallDate = lastCallInfo?.lastCallDate,
            proposalCreatedAt = data.proposal.createdAt,
            assignedTo = ItemAssignedTo(
                assignedToEmail = data.assignedMember.email,
                assignedToTitle = data.assignedMember.title,
                showAssigned = showAssigned
            )
        )
    }

    /**
     * Last-call info is looked up by contact uuid. A proposal with no contact, or no map entry,
     * gets null. Output keeps the input order.
     */
    fun toPriceProposals(
        proposals: List<PriceProposal>,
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
