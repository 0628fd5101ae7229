package unnamed

interface PdfGenerator {
    /**
     * The caller supplies the proposal number instead of it being taken from settings.
     */
    fun createPdf(
        preview: PricePreview,
        settings: ProposalSettings,
        number: Int,
        extendedData: ProposalExtendedData
    ): PdfDocumentModel

    fun createPdfFromProposal(proposal: ProposalDetails, extendedData: ProposalExtendedData): PdfDocumentModel
}
