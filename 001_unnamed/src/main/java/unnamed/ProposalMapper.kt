package unnamed

/**
 * A null title becomes an empty string; all other fields pass through unchanged.
 */
fun PriceProposalResponse.mapToUi(): PriceProposal3 {
    return PriceProposal3(
        uuid,
        title ?: "",
        status,
        number,
        description,
        relations,
        client,
        items,
        settings.run {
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
        notShow,
        discountType,
        discountAmount,
        createdAt,
        updatedAt,
        createdBy
    )
}
