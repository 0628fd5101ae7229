/*
 * Converts proposal settings between the stored pair of workspace DTOs and the domain
 * ProposalSettings, in both directions. Customer details are held as JSON in the settings DTO and
 * converted by a shared converter. Business details are optional on both sides and map to null
 * when absent.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.CustomerDetailsConverter
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsForWorkspaceDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.settingsforworkspace.BusinessDetailsForWorkspaceDTO

internal object ProposalSettingsMapper {
    /**
     * One converter is shared by both directions for the customer details JSON.
     */
    private val converter = CustomerDetailsConverter.getInstance()

    fun toSettings(settings: ProposalSettingsWithBusinessDetails): ProposalSettings {
        val settingsDto = settings.settings
        val businessDetailsDto = settings.businessDetails
        // Scalar fields are copied one to one.
        return ProposalSettings(
            uuid = settingsDto.uuid,
            businessDetails = businessDetailsDto?.let { businessDetailsDto ->
                BusinessDetails(
                    businessDetailsDto.uuid,
                    businessDetailsDto.businessName,
                    businessDetailsDto.address,
                    businessDetailsDto.phoneNumber,
                    businessDetailsDto.website,
                    businessDetailsDto.taxId,
                    businessDetailsDto.email,
                    businessDetailsDto.regionalCode,
                    businessDetailsDto.logoName,
                    businessDetailsDto.logoUrl,
                )
            },
            validityDays = settingsDto.validityDays,
            proposalNumber = settingsDto.proposalNumber,
            currency = settingsDto.currency,
            taxEnabled = settingsDto.taxEnabled,
            taxRate = settingsDto.taxRate,
            notes = settingsDto.notes,
            discountEnabled = settingsDto.discountEnabled,
            customerDetails = converter.fromString(settingsDto.customerDetails),
            createdAt = settingsDto.createdAt,
            updatedAt = settingsDto.updatedAt,
            syncStatus = SyncStatus.create(
                settingsDto.createdAt,
                settingsDto.updatedAt,
                1,
            ),
        )
    }

    /**
     * The workspace id comes from the caller, since the domain settings carry none. The sync
     * status is not written to the DTO; toSettings rebuilds it from the timestamps.
     */
    fun toDto(settings: ProposalSettings, workspaceId: String): ProposalSettingsWithBusinessDetails {
        val settingsDto = ProposalSettingsForWorkspaceDTO(
            uuid = settings.uuid,
            workspaceId = workspaceId,
            validityDays = settings.validityDays,
            proposalNumber = settings.proposalNumber,
            currency = settings.currency,
            taxEnabled = settings.taxEnabled,
            taxRate = settings.taxRate,
            notes = settings.notes,
            discountEnabled = settings.discountEnabled,
            customerDetails = converter.toJson(settings.customerDetails),
            createdAt = settings.createdAt,
            updatedAt = settings.updatedAt,
        )
        // The business row is linked to its settings through proposalSettingsId, set to the
        // settings uuid.
        val businessDetailsDto = settings.businessDetails?.let { businessDetails ->
            BusinessDetailsForWorkspaceDTO(
                uuid = businessDetails.uuid,
                proposalSettingsId = settings.uuid,
                businessName = businessDetails.businessName,
                address = businessDetails.address,
                phoneNumber = businessDetails.phoneNumber,
                website = businessDetails.website,
                taxId = businessDetails.taxId,
                email = businessDetails.email,
                regionalCode = businessDetails.regionalCode,
                logoName = businessDetails.logoName,
                logoUrl = businessDetails.logoUrl,
            )
        }
        // The business DTO is null when the settings have no business details.
        return ProposalSettingsWithBusinessDetails(settingsDto, businessDetailsDto)
    }
}
