package unnamed

/**
 * Stateless: the stored price proposal settings and their stream (server) form, field by field.
 * The business details' logo uri travels as image_url; customer details as named on/off labels.
 */
class ProposalSettingsMapper2 {
    fun toLocalModel(proposalSettings: PriceProposalSettings): PriceProposalSettingsStreamDC = with(proposalSettings) {
        PriceProposalSettingsStreamDC(
            uuid = uuid,
            businessDetails = businessDetails?.let {
                // The server's id is not kept locally; the uuid identifies the details.
                BusinessDetails4(null, it.uuid, it.uri, it.name, it.description, it.phone, it.fax, it.email, it.address, it.website, it.moreDetails)
            },
            startPriceProposalNumber = startPriceProposalNumber,
            validity = validity,
            currency = currency,
            includeTax = includeTax,
            taxRate = taxRate,
            footerText = footerText,
            includeTotalPrice = includeTotalPrice,
            customerDetails = customerDetails?.channels?.map { LabelDc(it.name, it.isEnabled) },
            createdAt = createdAt,
            updatedAt = updatedAt,
        )
    }

    /**
     * Business details without a uuid are dropped; a missing footer is "", a missing
     * include-total flag true.
     */
    fun toDomainModel(proposalSettings: PriceProposalSettingsStreamDC): PriceProposalSettings = with(proposalSettings) {
        PriceProposalSettings(
            uuid = uuid,
            businessDetails = businessDetails?.let { details ->
                details.uuid?.let {
                    BusinessDetails(it, details.imageUrl, details.name, details.description, details.phone, details.fax, details.email, details.address, details.website, details.moreDetails)
                }
            },
            startPriceProposalNumber = startPriceProposalNumber,
            validity = validity,
            currency = currency,
            includeTax = includeTax,
            taxRate = taxRate,
            footerText = footerText.orEmpty(),
            includeTotalPrice = includeTotalPrice ?: true,
            customerDetails = customerDetails?.let { labels -> ContactChannels(labels.map { Label(it.name, it.isEnabled) }) },
            createdAt = createdAt,
            updatedAt = updatedAt,
            // Gson leaves the transient syncStatus unset: the status is made as the class makes it.
            syncStatus = SyncStatus.create(createdAt, updatedAt, SyncAction.UPDATE.code),
        )
    }
}
