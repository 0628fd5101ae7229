/*
 * Converts stored price proposal records into the PriceProposal domain model. mapFullDto takes a
 * proposal joined with its items and details, and maps the items, the settings and any business
 * details. mapToModel takes only the proposal row and fills items and settings with empty
 * defaults. Its result therefore carries no line items, PDF URI, business details or stored
 * settings. Both functions apply the same rules for id, relation, status and sort key.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.BusinessDetailsLocalDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.CustomerDetailsConverter
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.ProposalItemLocalDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.ProposalSettingsLocalDTO

object PriceProposalMapper2 {

    /**
     * One converter instance, fetched when the object first initializes, parses the stored
     * customer details string on every full mapping.
     */
    private val customerDetailsConverter = CustomerDetailsConverter.getInstance()

    fun mapFullDto(dto: PriceProposalWithDetails): PriceProposal {

        val proposal: PriceProposalLocalDTO = dto.priceProposal
        val entityItems: List<ProposalItemLocalDTO> = dto.items

        // Items keep the stored list order, and each keeps its name, description, price and
        // quantity.
        val items = entityItems.map(::mapItem)
        val settings: ProposalSettingsLocalDTO = dto.details.settings
        val businessDetails: BusinessDetailsLocalDTO? = dto.details.businessDetails
        // The numeric row id becomes a string, a null status reaches fromString as an empty
        // string, and createdAt serves as the sort key. Business details are mapped only when
        // present; otherwise the settings carry null.
        return PriceProposal(
            id = proposal.id.toString(),
            uuid = proposal.uuid,
            title = proposal.title,
            relation = Relation(dto.priceProposal.relation.id, dto.priceProposal.relation.type),
            description = proposal.description,
            status = PriceProposalStatus.fromString(proposal.status ?: ""),
            items = items,
            sortKey = proposal.createdAt,
            settings = ProposalSettings(
                settings = businessDetails?.let(::mapBusinessDetails),
                startPrice = settings.startPrice,
                validity = settings.validity,
                currency = settings.currency,
                includeTax = settings.includeTax,
                taxValue = settings.taxRate,
                footerText = settings.footerText,
                includeTotalPriceAddress = settings.includeTotalPrice,
                customerDetails = customerDetailsConverter.fromString(settings.customerDetails)
            ),
            pdfFileUri = dto.priceProposal.pdfFileUri,
            client = dto.priceProposal.client,
            notShow = proposal.notShow,
            isDraft = proposal.isDraft
        )
    }

    /**
     * Each call builds fixed defaults: zero start price, validity and tax, empty currency and
     * footer, tax excluded, and a fresh NullableCustomerDetails. includeTotalPriceAddress is left
     * to the ProposalSettings default.
     */
    fun mapToModel(priceProposalEntry: PriceProposalLocalDTO) =
        PriceProposal(
            id = priceProposalEntry.id.toString(),
            uuid = priceProposalEntry.uuid,
            title = priceProposalEntry.title,
            relation = Relation(priceProposalEntry.relation.id, priceProposalEntry.relation.type),
            description = priceProposalEntry.description,
            status = PriceProposalStatus.fromString(priceProposalEntry.status ?: ""),
            sortKey = priceProposalEntry.createdAt,
            items = emptyList(),
            settings = ProposalSettings(
                settings = null,
                startPrice = 0,
                validity = 0,
                currency = "",
                includeTax = false,
                taxValue = 0f,
                footerText = "",
                customerDetails = NullableCustomerDetails()
            ),
            pdfFileUri = null,
            client = priceProposalEntry.client,
            notShow = priceProposalEntry.notShow,
            isDraft = priceProposalEntry.isDraft
        )

    private fun mapItem(item: ProposalItemLocalDTO): ProposalItem =
        ProposalItem(item.name, item.description, item.price, item.quantity)

    /**
     * Requires a stored business name: a null name throws NullPointerException and fails the whole
     * mapFullDto call. The other fields pass through in constructor order and may be null.
     */
    private fun mapBusinessDetails(details: BusinessDetailsLocalDTO): BusinessDetails =
        BusinessDetails(
            details.name!!,
            details.email,
            details.phone,
            details.address,
            details.website,
            details.logoUri,
            details.city,
            details.country,
            details.zipCode,
            details.taxId
        )
}
