/*
 * Builds the PriceProposalPdf model for a proposal, either from an unsaved preview with optional
 * settings or from a saved proposal with its contact. Both paths number the line items from 1 with
 * amount = quantity × unit price and take totals from DiscountCalculator. Both build company info
 * from the business details, with a logo loaded from its URI, and filter the customer's contact
 * data through buildCustomerInfo by the enabled channels. The creation date is AppContainer.now(),
 * and the due date is that many validity days later. The subscription flag comes from the billing
 * manager, and the language falls back through user settings to the device locale.
 */
package unnamed

import ai.sync.fullreport.purchases.IBillingManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.util.Locale
import org.threeten.bp.temporal.ChronoUnit

class ReportBuilder(
    private val context: Context,
    private val billingManager: IBillingManager,
    private val userSettingsRepository: CardsHost,
) : PdfGenerator {


    /**
     * settings may be null here, and then the defaults below apply: 0 validity days (due date
     * equals creation), no tax, total price shown, currency "USD" and an empty footer.
     */
    override fun createPdf(
        preview: PriceProposalPreview,
        settings: PriceProposalSettings?,
        number: Int,
        extendedData: ContactExtendedData?
    ): PriceProposalPdf {
        val items = preview.items.mapIndexed { index, item ->
            val qty = item.maxValue ?: 0.0
            val amount = item.minValue ?: 0.0
            PriceProposalPdfItem(
                order = (index + 1),
                name = item.description ?: "",
                quantity = qty,
                unitPrice = amount,
                amount = (qty * amount)
            )
        }
        // Discount, subtotal, tax and total all come from this result, not from the item amounts
        // computed above.
        val totals = DiscountCalculator.calculatePreview(preview, settings)


        val daysUntil = settings?.validity?.toLong() ?: 0L

        val contactChannels = settings?.customerDetails ?: createChannels()
        // With no extended data there is no contact block at all; with data but no channel
        // settings, every field is kept.
        val customerInfo =
            extendedData?.let { data -> data.buildCustomerInfo(contactChannels) }


        val formatTitle = formatTitle(preview.title, number)
        val uri: Uri? = settings?.businessDetails?.uri?.let { Uri.parse(it) }
        // postalCode and taxId are always null in both builders.
        val businessDetails = PriceProposalPdf.CompanyInfo(
            name = settings?.businessDetails?.name,
            address = settings?.businessDetails?.address,
            postalCode = null,
            website = settings?.businessDetails?.website,
            phone = settings?.businessDetails?.phone,
            email = settings?.businessDetails?.email,
            fax = settings?.businessDetails?.fax,
            taxId = null,
            logo = loadBitmap(uri)
        )

        val includeTax = settings?.includeTax ?: false
        val includeTotalPrice = settings?.includeTotalPrice ?: true
        val client = preview.client ?: ""
        val discount = totals.discount
        val subtotal = totals.subtotal
        val total = totals.total
        val taxCost = totals.taxCost
        val comment = preview.comment ?: ""
        val createdAt = AppContainer.now()
        // For example, a validity of 30 puts dateUntil 30 days after the creation time.
        val dueAt = AppContainer.now().plus(daysUntil, ChronoUnit.DAYS)
        val footerText = settings?.footerText ?: ""
        val currencyCode = settings?.currency ?: "USD"
        // Any state other than a limited subscription counts as subscribed.
        val hasSubscription = !billingManager.isLimitedSubscriptionNow()

        val language = userSettingsRepository.getLanguage() ?: Locale.getDefault().language
        return PriceProposalPdf(
            title = formatTitle,
            companyInfo = businessDetails,
            contactInfo = customerInfo,
            receiver = client,
            items = items,
            includeTax = includeTax,
            includeTotalPrice = includeTotalPrice,
            discount = discount,
            subtotal = subtotal,
            tax = taxCost,
            total = total,
            currencyCode = currencyCode,
            date = createdAt,
            dateUntil = dueAt,
            comments = comment,
            footerText = footerText,
            hasSubscription = hasSubscription,
            language = language
        )
    }

    /**
     * Unlike createPdf, settings are non-null here, so includeTax, includeTotalPrice, validity,
     * footer and currency are used without defaults.
     */
    override fun createPdfFromProposal(
        proposal: PriceProposalWithContact,
        extendedData: ContactExtendedData?,
    ): PriceProposalPdf {
        val proposals = proposal.proposal
        // Items use qty and amount directly, with no null fallback for them.
        val items = proposals.items.mapIndexed { index, item ->
            PriceProposalPdfItem(
                order = (index + 1),
                name = item.description ?: "",
                quantity = item.qty,
                unitPrice = item.amount,
                amount = item.qty * item.amount
            )
        }

        val settings = proposal.proposal.settings
        // Subtotal, tax and total come from this calculation, but the discount is read from the
        // proposal itself below.
        val totals = DiscountCalculator.calculateProposal(proposal.proposal)

        val number = proposal.proposal.number
        // A proposal with no number is formatted as number 0.
        val formatTitle = formatTitle(proposal.proposal.title, number ?: 0)
        val discount = proposal.proposal.discount
        val businessDetails = PriceProposalPdf.CompanyInfo(
            name = settings.businessDetails?.name,
            address = settings.businessDetails?.address,
            postalCode = null,
            website = settings.businessDetails?.website,
            phone = settings.businessDetails?.phone,
            email = settings.businessDetails?.email,
            fax = settings.businessDetails?.fax,
            taxId = null,
            logo = loadBitmap(settings.businessDetails?.uri?.let { Uri.parse(it) })
        )


        // The proposal's client comes first, then the contact's name, then an empty string.
        val clientName = proposal.proposal.client ?: proposal.contact?.name ?: ""
        val includeTax: Boolean = settings.includeTax
        val includeTotalPrice: Boolean = settings.includeTotalPrice

        val daysUntil = settings.validity.toLong()
        val contactChannels = settings.customerDetails ?: createChannels()
        val customerInfo =
            extendedData?.let { data -> data.buildCustomerInfo(contactChannels) }


        val subtotal = totals.subtotal
        val taxCost = totals.taxCost
        val total = totals.total
        val comment = proposal.proposal.description ?: ""

        val createdAt = AppContainer.now()
        val dueAt = AppContainer.now().plus(daysUntil, ChronoUnit.DAYS)
        val footerText = settings.footerText
        val currencyCode = settings.currency
        val hasSubscription = !billingManager.isLimitedSubscriptionNow()
        // The proposal's own PDF language wins, then the user's setting, then the device locale.
        val language = proposal.proposal.pdfLanguage
            ?: userSettingsRepository.getLanguage() ?: Locale.getDefault().language
        return PriceProposalPdf(
            title = formatTitle,
            companyInfo = businessDetails,
            contactInfo = customerInfo,
            receiver = clientName,
            items = items,
            includeTax = includeTax,
            includeTotalPrice = includeTotalPrice,
            discount = discount,
            subtotal = subtotal,
            tax = taxCost,
            total = total,
            currencyCode = currencyCode,
            date = createdAt,
            dateUntil = dueAt,
            comments = comment,
            footerText = footerText,
            hasSubscription = hasSubscription,
            language = language
        )
    }


    fun loadBitmap(uri: Uri?): Bitmap? {
        // The argument 100 and circleCrop = false are fixed here, so both builders load the logo
        // the same way.
        return loadBitmapFromUri(context, uri, 100, circleCrop = false)
    }

    /**
     * A null user title is passed through unchanged for the formatter to handle.
     */
    fun formatTitle(userTitle: String?, number: Int) =
        ProposalTitleFormatter.formatProposalTitle(context, number, userTitle)

    /**
     * An extension on a nullable receiver, so the callers can call it on ContactExtendedData?. A
     * null receiver yields null, and a null channel set enables every channel.
     */
    fun ContactExtendedData?.buildCustomerInfo(
        contactChannels: ContactChannels?,
    ): PriceProposalContactInfo? {
        if (this == null) return null
        val withFax = contactChannels?.isChannelEnabled("fax") ?: true
        val withPhone = contactChannels?.isChannelEnabled("phone") ?: true
        val withEmail = contactChannels?.isChannelEnabled("email") ?: true
        val withAddress = contactChannels?.isChannelEnabled("address") ?: true

        val email = if (withEmail) emails.firstOrNull()?.address else null
        // Fax is the first FAX-typed phone and phone is the first non-FAX one. For example, phones
        // [FAX 111, MOBILE 222] give fax 111 and phone 222.
        val fax =
            if (withFax) phones.firstOrNull { it.type == PhoneType2.FAX }?.phone else null
        val phone =
            if (withPhone) phones.firstOrNull { it.type != PhoneType2.FAX }?.phone else null
        // On the right, address is still the receiver's list, because the new local is not in
        // scope inside its own initializer.
        val address = if (withAddress) address.firstOrNull()?.address else null
        return PriceProposalContactInfo(
            email = email,
            fax = fax,
            phone = phone,
            address = address
        )
    }
}
