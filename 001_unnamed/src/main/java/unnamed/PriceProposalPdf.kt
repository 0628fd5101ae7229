package unnamed

import android.graphics.Bitmap

/**
 * Everything [PriceProposalPdfCreator] prints on a price proposal PDF, with the labels' language.
 */
data class PriceProposalPdf(
    val title: String,
    val companyInfo: CompanyInfo,
    val contactInfo: PriceProposalContactInfo?,
    val receiver: String,
    val items: List<PriceProposalPdfItem>,
    val includeTax: Boolean,
    val includeTotalPrice: Boolean,
    val discount: Discount?,
    val subtotal: Double,
    val tax: Double,
    val total: Double,
    val currencyCode: String,
    val date: AppContainer,
    val dateUntil: AppContainer,
    val comments: String,
    val footerText: String,
    val hasSubscription: Boolean,
    val language: String,
) {
    /** The sender's business details shown in the PDF header. */
    data class CompanyInfo(
        val name: String?,
        val address: String?,
        val postalCode: String?,
        val website: String?,
        val phone: String?,
        val email: String?,
        val fax: String?,
        val taxId: String?,
        val logo: Bitmap?,
    )
}
