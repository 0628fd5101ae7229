/*
 * Converts price proposals between their local storage form and the domain PriceProposal, in both
 * directions. Reading a PriceProposalWithItems gives a full proposal with its items, settings and
 * business details. Reading a bare PriceProposalDTO gives a proposal with no items and placeholder
 * settings. Writing goes back through toDto, which takes the workspace id from its caller.
 * Customer details are kept as a string in storage and converted by one shared converter both
 * ways.
 */
package ai.sync.calls.priceproposal.data.local.priceproposal.model

import unnamed.BusinessDetails
import unnamed.PriceProposal
import unnamed.PriceProposalItem
import unnamed.PriceProposalRelation
import unnamed.PriceProposalWithItems
import unnamed.PriceProposalSettings
import unnamed.RelationLocalDto
import unnamed.SettingsWithBusinessDetails2
import unnamed.SyncStatus
import unnamed.createChannels
import unnamed.currentTimeMillis
import unnamed.generateUuid
import unnamed.toDiscount

object PriceProposalMapper {
    private val customerDetailsConverter = CustomerDetailsConverter.getInstance()

    /**
     * The settings uuid is freshly generated on every call rather than read from storage, so two
     * reads of the same row give different settings uuids. A null stored status is passed to
     * fromName as an empty string. Stored business details must carry a uuid, because the non-null
     * assertion throws when it is null. The settings sync status is built from the settings
     * timestamps with the constant 1.
     */
    fun PriceProposalWithItems.toDomain(): PriceProposal {
        val proposalDto = this.proposal
        val proposalItemsDto = this.items
        val settingsDto = this.settings.settings
        val businessDetailsDto = this.settings.businessDetails
        val relationDto = this.proposal.relation

        return PriceProposal(
            uuid = proposalDto.uuid,
            workspaceId = proposalDto.workspaceId,
            title = proposalDto.title,
            number = proposalDto.number,
            relation = PriceProposalRelation(
                id = relationDto.id, type = relationDto.type
            ),
            description = proposalDto.description,
            status = PriceProposalStatus.fromName(proposalDto.status ?: ""),
            pdfFileUri = this.proposal.pdfFileUri,
            pdfLanguage = this.proposal.pdfLanguage,
            client = proposalDto.client,
            items = proposalItemsDto.map {
                // Items keep their stored order and values as they are; no sorting or renumbering
                // happens on read.
                PriceProposalItem(
                    order = it.order, description = it.description, qty = it.qty, amount = it.amount
                )
            },
            settings = PriceProposalSettings(
                uuid = generateUuid(),
                businessDetails = businessDetailsDto?.let { businessDetails ->
                    BusinessDetails(
                        uuid = businessDetails.uuid!!,
                        uri = businessDetails.logoUri,
                        name = businessDetails.name,
                        description = businessDetails.description,
                        phone = businessDetails.phone,
                        fax = businessDetails.fax,
                        email = businessDetails.email,
                        address = businessDetails.address,
                        website = businessDetails.website,
                        moreDetails = businessDetails.moreDetails
                    )
                },
                startPriceProposalNumber = settingsDto.startPrice,
                validity = settingsDto.validity,
                currency = settingsDto.currency,
                includeTax = settingsDto.includeTax,
                includeTotalPrice = settingsDto.includeTotalPrice,
                taxRate = settingsDto.taxRate,
                footerText = settingsDto.footerText,
                customerDetails = customerDetailsConverter.fromString(settingsDto.customerDetails),
                createdAt = settingsDto.createdAt,
                updatedAt = settingsDto.updatedAt,
                syncStatus = SyncStatus.create(
                    createdAt = settingsDto.createdAt, updatedAt = settingsDto.updatedAt, 1
                )
            ),
            notShow = proposalDto.notShow,
            updatedAt = proposalDto.updatedAt,
            createdAt = proposalDto.createdAt,
            syncStatus = proposalDto.syncStatus,
            discount = proposalDto.toDiscount(),
            createdBy = this.proposal.createdBy
        )
    }

    /**
     * Builds a proposal from the proposal row alone. Items are empty, pdf fields are null, and
     * settings are placeholders: zeros, empty currency and footer, no business details, fresh
     * customer channels. The settings creation and update times and sync status all use one clock
     * reading taken here, so they match exactly.
     */
    fun PriceProposalDTO.toDomain(): PriceProposal {
        val time = currentTimeMillis()
        return PriceProposal(
            uuid = uuid,
            workspaceId = workspaceId,
            title = title,
            number = number,
            relation = PriceProposalRelation(
                id = relation.id, type = relation.type
            ),
            description = description,
            status = PriceProposalStatus.fromName(status ?: ""),
            items = emptyList(),
            settings = PriceProposalSettings(
                uuid = generateUuid(),
                businessDetails = null,
                startPriceProposalNumber = 0,
                validity = 0,
                currency = "",
                includeTax = false,
                taxRate = 0f,
                footerText = "",
                customerDetails = createChannels(),
                createdAt = time,
                updatedAt = time,
                syncStatus = SyncStatus.create(
                    createdAt = time, updatedAt = time, 1
                )
            ),
            pdfFileUri = null,
            pdfLanguage = null,
            client = client,
            notShow = notShow,
            createdBy = createdBy,
            discount = toDiscount(),
            updatedAt = updatedAt,
            createdAt = createdAt,
            syncStatus = syncStatus
        )
    }

    /**
     * The workspaceId argument is stored instead of the proposal's own workspaceId, and
     * pendingAction is always written as null. Status is stored by enum name, the form that
     * fromName reads back. A null discount gives a null type and a null amount. The settings uuid
     * has no field in ProposalSettingsDTO, so it is not saved.
     */
    fun PriceProposal.toDto(workspaceId: String): PriceProposalWithItems {
        val items = this.items
        val settings = this.settings
        val businessDetails = this.settings.businessDetails
        val relation = this.relation
        return PriceProposalWithItems(
            proposal = PriceProposalDTO(
                uuid = uuid,
                title = title,
                number = number,
                description = description,
                status = status.name,
                updatedAt = updatedAt,
                createdAt = createdAt,
                client = client,
                relation = RelationLocalDto(
                    id = relation.id,
                    type = relation.type
                ),
                createdBy = this@toDto.createdBy,
                pdfLanguage = this@toDto.pdfLanguage,
                pdfFileUri = this@toDto.pdfFileUri,
                notShow = notShow,
                discountType = discount?.type?.value,
                discountAmount = discount?.value,
                workspaceId = workspaceId,
                pendingAction = null
            ),
            items = items.mapIndexed { index, it ->
                ProposalItemDTO(
                    order = it.order ?: (index + 1),
                    description = it.description,
                    qty = it.qty,
                    amount = it.amount
                )
            },
            settings = SettingsWithBusinessDetails2(
                settings = ProposalSettingsDTO(
                    startPrice = settings.startPriceProposalNumber,
                    validity = settings.validity,
                    currency = settings.currency,
                    includeTax = settings.includeTax,
                    includeTotalPrice = settings.includeTotalPrice,
                    taxRate = settings.taxRate,
                    footerText = settings.footerText,
                    customerDetails = customerDetailsConverter.toJson(settings.customerDetails),
                    updatedAt = settings.updatedAt,
                    createdAt = settings.createdAt
                ),
                businessDetails = businessDetails?.let {
                    BusinessDetailsLocalDTO(
                        uuid = it.uuid,
                        logoUri = it.uri,
                        name = it.name,
                        description = it.description,
                        phone = it.phone,
                        fax = it.fax,
                        email = it.email,
                        address = it.address,
                        website = it.website,
                        moreDetails = it.moreDetails
                    )
                }
            )
        )
    }
}
