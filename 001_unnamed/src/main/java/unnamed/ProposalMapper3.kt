/*
 * Converts price proposals in both directions between the network form PriceProposal3 and the
 * domain PriceProposal. mapDtoToProposal fills defaults for missing fields and rebuilds the
 * customer channel labels so that every CustomerDetailType appears. mapProposalToDto flattens the
 * settings back and fills gaps with generated ids and default channels. The two are not exact
 * inverses: PDF fields come back null on the way in, and settings get an id from generateUuid on
 * the way out.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import java.util.UUID

object ProposalMapper3 {

    /**
     * Null item quantity and amount become 0.0. A null relation type becomes "contact", and a null
     * status is passed to fromName as "". A null footerText becomes "", includeTotalPrice defaults
     * to true and notShow to false. When the DTO carries business details, their uuid must be
     * non-null or the !! throws NullPointerException.
     */
    fun mapDtoToProposal(dto: PriceProposal3, workspaceId: String): PriceProposal = with(dto) {
        val pricePropoItems = items.map { item ->
            PriceProposalItem(
                item.order,
                item.description,
                item.quantity ?: 0.0,
                item.amount ?: 0.0,
            )
        }

        val settings = proposalSettings
        val settingsBusiness = settings.businessDetails
        // first() throws NoSuchElementException for an empty relations list, so the DTO must carry
        // at least one relation. Any relations after the first are ignored.
        val relationDto = relations.first()
        PriceProposal(
            uuid = uuid,
            workspaceId = workspaceId,
            relation = PriceProposalRelation(
                relationDto.id,
                relationDto.type ?: "contact"
            ),
            title = title,
            status = PriceProposalStatus.fromName(status ?: ""),
            description = description,
            items = pricePropoItems,
            settings = PriceProposalSettings(
                uuid = settings.uuid,
                businessDetails = settingsBusiness?.let { businessDetails ->
                    BusinessDetails(
                        businessDetails.uuid!!,
                        businessDetails.imageUrl,
                        businessDetails.name,
                        businessDetails.description,
                        businessDetails.phone,
                        businessDetails.fax,
                        businessDetails.email,
                        businessDetails.address,
                        businessDetails.website,
                        businessDetails.moreDetails,
                    )
                },
                startPriceProposalNumber = settings.startPriceProposalNumber,
                validity = settings.validity,
                currency = settings.currency,
                includeTax = settings.includeTax,
                taxRate = settings.taxRate,
                footerText = settings.footerText ?: "",
                includeTotalPrice = settings.includeTotalPrice ?: true,
                customerDetails = settings.customerDetails?.let { customerDetails ->
                    val channelTypes = CustomerDetailType.values().map { it.name.toLowerCaseEnglish() }
                    // Keeps only entries whose displayName equals a lowercased CustomerDetailType name. A
                    // null isEnabled maps to disabled.
                    val channels = customerDetails
                        .filter { !it.getDisplayName().isNullOrBlank() && channelTypes.contains(it.getDisplayName()) }
                        .map { Label(it.name!!, it.isEnabled ?: false) }
                    // Adds a disabled label for each channel type missing from the DTO, so the
                    // final list covers every CustomerDetailType. Example: with types a, b, c and
                    // a single DTO entry b that is enabled, channels is [b(true)] and fullChannels
                    // is [a(false), c(false)].
                    val fullChannels = channels.map { it.name }
                        .let { existingNames ->
                            channelTypes
                                .filter { !existingNames.contains(it) }
                                .map { Label(it, false) }
                        }
                    // Kept DTO entries come first in their original order. The missing types
                    // follow in enum order, giving b, a, c in the example above.
                    ContactChannels(channels + fullChannels)
                },
                updatedAt = settings.updatedAt,
                createdAt = settings.createdAt,
                syncStatus = SyncStatus.create(settings.createdAt, settings.updatedAt, 1)
            ),
            pdfFileUri = null,
            pdfLanguage = null,
            client = client,
            number = number,
            notShow = notShow ?: false,
            discount = dto.toDiscount(),
            createdBy = createdBy,
            createdAt = createdAt,
            updatedAt = updatedAt,
            syncStatus = SyncStatus.fromStreamItem(dto, 1)
        )
    }

    /**
     * Item order falls back to the item's list index, so a third item with a null order is sent as
     * 2. A null title is sent as "". Business details are always sent: when the domain has none,
     * every field is null and the uuid comes from UUID.randomUUID(). Missing customerDetails are
     * replaced with the labels of createChannels(). With no discount, both discountType and
     * discountAmount are null.
     */
    fun mapProposalToDto(proposal: PriceProposal) = with(proposal) {
        // status is sent as the enum constant's name, and the single relation becomes a
        // one-element relations list.
        PriceProposal3(
            uuid = uuid,
            title = title ?: "",
            status = status.name,
            number = number,
            description = description,
            relations = listOf(RelationDTO(id = relation.id, type = relation.type)),
            client = client,
            items = items.mapIndexed { index, item ->
                ProposalItem(
                    order = item.order ?: index,
                    item.description,
                    item.qty,
                    item.amount,
                )
            },
            proposalSettings = ProposalSettings2(
                generateUuid(),
                businessDetails = BusinessDetails4(
                    id = null,
                    uuid = settings.businessDetails?.uuid ?: UUID.randomUUID().toString(),
                    name = settings.businessDetails?.name,
                    imageUrl = settings.businessDetails?.uri,
                    description = settings.businessDetails?.description,
                    phone = settings.businessDetails?.phone,
                    fax = settings.businessDetails?.fax,
                    email = settings.businessDetails?.email,
                    address = settings.businessDetails?.address,
                    website = settings.businessDetails?.website,
                    moreDetails = settings.businessDetails?.moreDetails,
                ),
                startPriceProposalNumber = settings.startPriceProposalNumber,
                validity = settings.validity,
                currency = settings.currency,
                includeTax = settings.includeTax,
                includeTotalPrice = settings.includeTotalPrice,
                taxRate = settings.taxRate,
                footerText = settings.footerText,
                customerDetails = (settings.customerDetails ?: createChannels())
                    .labels
                    .map { LabelDc(it.name, it.isEnabled) },
                updatedAt = settings.updatedAt,
                createdAt = settings.createdAt,
            ),
            notShow = notShow,
            discountType = discount?.type?.value,
            discountAmount = discount?.value,
            updatedAt = updatedAt,
            createdAt = createdAt,
            createdBy = proposal.createdBy,
        )
    }
}
