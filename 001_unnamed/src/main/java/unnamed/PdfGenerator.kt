/*
 * Builds a price proposal PDF either from a preview, settings and number, or from a proposal with
 * its contact.
 */
package unnamed

interface PdfGenerator {
    fun createPdf(
        preview: PriceProposalPreview,
        settings: PriceProposalSettings?,
        number: Int,
        extendedData: ContactExtendedData?
    ): PriceProposalPdf

    fun createPdfFromProposal(proposal: PriceProposalWithContact, extendedData: ContactExtendedData?): PriceProposalPdf
}
