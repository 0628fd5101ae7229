/*
 * Converts a PriceProposal2 into the PriceProposalDc transfer shape. Its single relation becomes a
 * one-element relation list, and items without an order are numbered by position. The settings are
 * rebuilt with fresh UUIDs. Labels come from the customer details, which fall back to
 * createContactFields() when none are set.
 */
package unnamed

import java.util.UUID

public object ProposalMapper2
{
    fun map(proposal: PriceProposal2): PriceProposalDc {
        val relations = listOf(RelationDto(relation = proposal.relation.type, objectId = proposal.relation.objectId))
        // An item with a null order takes its list index; for example, orders 5, null, null become
        // 5, 1, 2.
        val items = proposal.items
            .mapIndexed { i, it ->
                PriceProposalItem3(
                    order = it.order ?: i,
                    description = it.description,
                    quantity = it.quantity,
                    amount = it.amount
                )
            }
        // Without business details, an all-null BusinessDetails3 carrying only a new random UUID
        // is built; with them, the UUID is kept but the id is still set to null.
        val businessDetails = proposal.settings.businessDetails
            ?.let {
                BusinessDetails3(
                    id = null,
                    uuid = it.uuid,
                    companyName = it.companyName,
                    name = it.name,
                    address = it.address,
                    email = it.email,
                    phone = it.phone,
                    city = it.city,
                    postalCode = it.postalCode,
                    regNumber = it.regNumber,
                    vatNumber = it.vatNumber,
                )
            } ?: BusinessDetails3(null, UUID.randomUUID().toString(), null, null, null, null, null, null, null, null, null)
        val customerDetails = proposal.settings.customerDetails
            ?: createContactFields()
        // The settings always get a new random UUID and a null id, whatever the source settings
        // hold.
        val settings = proposal.settings.let {
            ProposalSettingsDc(
                id = null,
                uuid = UUID.randomUUID().toString(),
                businessDetails = businessDetails,
                startPrice = it.startPrice,
                validity = it.validity,
                currency = it.currency,
                includeTax =  it.includeTax,
                taxRate = it.taxRate,
                footerText = it.footerText,
                includeTotalPrice = it.includeTotalPrice,
                labels = customerDetails
                    .labels
                    .map { label -> LabelDc2(
                        name = label.name,
                        isEnabled = label.isEnabled
                    ) }
            )
        }
        // createdAt is converted through DateFormatter.toDateTime and then its toString, and
        // status is sent as the enum constant's name.
        return proposal
            .let { PriceProposalDc(
                id = it.id,
                uuid = it.uuid,
                title = it.title,
                description = it.description,
                status = it.status.name,
                relations = relations,
                createdAt = DateFormatter.toDateTime(it.createdAt).toString(),
                client = it.client,
                items = items,
                settings = settings,
                isNotShow = it.isNotShow,
                isDraft = it.isDraft
            ) }
    }
}
