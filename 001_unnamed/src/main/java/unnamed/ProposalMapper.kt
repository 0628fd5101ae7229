package unnamed

/** The proposal as the server answers a create or update (ProposalRemoteResponseDTO's result). */
typealias PriceProposalResponse = PriceProposalResponseDC

/**
 * A null title becomes an empty string and missing relations or items empty lists; all other fields
 * pass through unchanged.
 */
fun PriceProposalResponse.mapToUi(): PriceProposal3 {
    return PriceProposal3(
        uuid,
        getTitle() ?: "",
        getStatus(),
        getNumber(),
        getDescription(),
        getRelations().orEmpty().filterNotNull(),
        getClient(),
        getItems().orEmpty().filterNotNull(),
        getSettings()!!.run {
            // Inside run, uuid, createdAt and updatedAt resolve to the settings object's fields,
            // not the response's.
            ProposalSettings2(
                uuid = uuid,
                businessDetails = businessDetails,
                startPriceProposalNumber = startPriceProposalNumber,
                validity = validity,
                currency = currency,
                includeTax = includeTax,
                taxRate = taxRate,
                footerText = footerText,
                includeTotalPrice = includeTotalPrice,
                customerDetails = customerDetails,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        },
        getNotShow(),
        discountType,
        discountAmount,
        createdAt,
        updatedAt,
        getCreatedBy()
    )
}
