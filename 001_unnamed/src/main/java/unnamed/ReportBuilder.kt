package unnamed

import ai.sync.fullreport.purchases.IBillingManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/**
 * Builds PriceProposalPdf models either from an unsaved preview with optional settings, or from a
 * stored proposal with its own settings.
 */
class ReportBuilder(
    private val context: Context,
    private val billingManager: IBillingManager,
    private val userSettingsRepository: CardsHost,
) : PdfGenerator {


    override fun createPdf(
        preview: PriceProposalPreview,
        settings: PriceProposalSettings?,
        number: Int,
        extendedData: ContactExtendedData?
    ): PriceProposalPdf {
        // Rows are numbered from 1. A missing maxValue or minValue counts as 0.0, so that row's
        // total is 0.0. Example: qty 3.0 and amount 2.5 give total 7.5.
        val items = preview.items.mapIndexed { index, item ->
            val qty = item.maxValue ?: 0.0
            val amount = item.minValue ?: 0.0
            PriceProposalPdfItem(
                index = (index + 1),
                description = item.description ?: "",
                qty = qty,
                amount = amount,
                total = (qty * amount)
            )
        }
        val totals = DiscountCalculator.calculatePreview(preview, settings)


        // With no settings, daysUntil is 0, so dueAt equals the creation time apart from the two
        // separate clock reads.
        val daysUntil = settings?.daysUntil ?: 0L

        // A null value here still reaches buildCustomerInfo, where it means every channel is
        // shown.
        val contactChannels = settings?.contactChannels ?: createChannels()
        val customerInfo =
            extendedData?.let { data -> data.buildCustomerInfo(contactChannels) }


        val formatTitle = formatTitle(preview.title, number)
        val uri: Uri? = settings?.businessDetails?.uri?.let { Uri.parse(it) }
        val businessDetails = CustomerDetails(
            name = settings?.businessDetails?.name,
            description = settings?.businessDetails?.description,
            address = settings?.businessDetails?.address,
            website = settings?.businessDetails?.website,
            email = settings?.businessDetails?.email,
            phone = settings?.businessDetails?.phone,
            fax = settings?.businessDetails?.fax,
            uri = loadBitmap(uri),
            moreDetails = settings?.businessDetails?.moreDetails
        )

        // These defaults apply only when settings is null: tax off, total price shown, empty
        // footer and USD.
        val includeTax = settings?.includeTax ?: false
        val includeTotalPrice = settings?.includeTotalPrice ?: true
        val client = preview.client ?: ""
        val discount = totals.discount
        val subtotal = totals.subtotal
        val total = totals.total
        val taxCost = totals.taxCost
        val comment = preview.comment ?: ""
        val createdAt = AppContainer.now()
        // createdAt and dueAt read the clock separately, so dueAt can be later by more than
        // daysUntil days.
        val dueAt = AppContainer.now().plus(daysUntil,DateUnit.DAYS)
        val footerText = settings?.footerText ?: ""
        val currencyCode = settings?.currencyCode ?: "USD"
        val isFreePlan = !billingManager.isLimitedSubscription

        val defaultTitle = DefaultTitleProvider.getDefaultTitle(userSettingsRepository)
        return PriceProposalPdf(
            title = formatTitle,
            businessDetails = businessDetails,
            customer = customerInfo,
            assignedMember = client,
            items = items,
            includeTax = includeTax,
            includeTotalPrice = includeTotalPrice,
            discount = discount,
            subtotal = subtotal,
            total = total,
            taxCost = taxCost,
            currencyCode = currencyCode,
            createdAt = createdAt,
            dueAt = dueAt,
            comment = comment,
            footerText = footerText,
            isFreePlan = isFreePlan,
            defaultTitle = defaultTitle
        )
    }

    override fun createPdfFromProposal(
        proposal: PriceProposalWithContact,
        extendedData: ContactExtendedData?,
    ): PriceProposalPdf {
        val proposals = proposal.proposal
        val items = proposals.items.mapIndexed { index, item ->
            PriceProposalPdfItem(
                index = (index + 1),
                description = item.description ?: "",
                qty = item.qty,
                amount = item.amount,
                total = item.qty * item.amount
            )
        }

        val settings = proposal.proposal.settings
        val totals = DiscountCalculator.calculateProposal(proposal.proposal)

        val number = proposal.proposal.number
        val formatTitle = formatTitle(proposal.proposal.title, number)
        val discount = proposal.proposal.discount
        val businessDetails = CustomerDetails(
            name = settings.businessDetails?.name,
            description = settings.businessDetails?.description,
            address = settings.businessDetails?.address,
            website = settings.businessDetails?.website,
            email = settings.businessDetails?.email,
            phone = settings.businessDetails?.phone,
            fax = settings.businessDetails?.fax,
            uri = loadBitmap(settings.businessDetails?.uri?.let { Uri.parse(it) }),
            moreDetails = settings.businessDetails?.moreDetails
        )


        // The assigned member comes first, then the contact's name, then an empty string.
        val clientName = proposal.proposal.assignedMember ?: proposal.contact?.name ?: ""
        val includeTax: Boolean = settings.includeTax
        val includeTotalPrice: Boolean = settings.includeTotalPrice

        val daysUntil = settings.daysUntil
        val contactChannels = settings.contactChannels ?: createChannels()
        val customerInfo =
            extendedData?.let { data -> data.buildCustomerInfo(contactChannels) }


        val subtotal = totals.subtotal
        val taxCost = totals.taxCost
        val total = totals.total
        val comment = proposal.proposal.comments ?: ""

        val createdAt = AppContainer.now()
        val dueAt = AppContainer.now().plus(daysUntil,DateUnit.DAYS)
        val footerText = settings.footerText
        val currencyCode = settings.currencyCode
        val isFreePlan = !billingManager.isLimitedSubscription
        // The proposal's own language wins. The default title is used only when it is null.
        val language = proposal.proposal.language
            ?: DefaultTitleProvider.getDefaultTitle(userSettingsRepository)
        return PriceProposalPdf(
            title = formatTitle,
            businessDetails = businessDetails,
            customer = customerInfo,
            assignedMember = clientName,
            items = items,
            includeTax = includeTax,
            includeTotalPrice = includeTotalPrice,
            discount = discount,
            subtotal = subtotal,
            total = total,
            taxCost = taxCost,
            currencyCode = currencyCode,
            createdAt = createdAt,
            dueAt = dueAt,
            comment = comment,
            footerText = footerText,
            isFreePlan = isFreePlan,
            defaultTitle = language
        )
    }


    fun loadBitmap(uri: Uri?): Bitmap? {
        return loadBitmapFromUri(context, uri, 100, withAlpha = true)
    }

    fun formatTitle(userTitle: String?, number: Int) =
        ProposalTitleFormatter.formatProposalTitle(context, number, userTitle)

    /**
     * Returns null when there is no extended data. A null contactChannels leaves every field
     * enabled. Only the first matching entry of each kind is used.
     */
    fun ContactExtendedData?.buildCustomerInfo(
        contactChannels: ContactChannels?,
    ): ContactDetails? {
        if (this == null) return null
        val withFax = contactChannels?.isChannelEnabled("fax") ?: true
        val withPhone = contactChannels?.isChannelEnabled("phone") ?: true
        val withEmail = contactChannels?.isChannelEnabled("email") ?: true
        val withAddress = contactChannels?.isChannelEnabled("address") ?: true

        val email = if (withEmail) emails.firstOrNull()?.address else null
        // The fax comes from the first FAX phone and the phone from the first non-FAX one.
        // Example: [FAX 111, MOBILE 222] gives fax 111 and phone 222.
        val fax =
            if (withFax) phones.firstOrNull { it.type == PhoneType.FAX }?.phone else null
        val phone =
            if (withPhone) phones.firstOrNull { it.type != PhoneType.FAX }?.phone else null
        val address = if (withAddress) addresses.firstOrNull()?.address else null
        return ContactDetails(
            email = email,
            fax = fax,
            phone = phone,
            address = address
        )
    }
}
