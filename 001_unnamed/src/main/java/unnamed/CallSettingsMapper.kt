/*
 * Extracts price proposal settings from a mixed entity list, preferring entries already in domain
 * form over ones converted from stream items.
 */
package unnamed

class CallSettingsMapper {

    fun mapToCycles(entities: List<HasUuidAndType>): List<PriceProposalSettings> {
        // If at least one domain settings entry is present it is returned as is, and stream items
        // are then ignored entirely.
        entities.filterIsInstance<PriceProposalSettings>()
            .takeIf { it.isNotEmpty() }
            ?.let { return it }

        // Otherwise only stream items whose inner item is a settings stream DC are converted;
        // anything else is dropped, and an empty result falls through to the empty list.
        entities.filterIsInstance<StreamItemDc>()
            .mapNotNull { it.getItem() as? PriceProposalSettingsStreamDC }
            .map(::mapSettings)
            .takeIf { it.isNotEmpty() }
            ?.let { return it }

        return emptyList()
    }

    fun mapSettings(settings: PriceProposalSettingsStreamDC) = ProposalSettingsMapper2().toDomainModel(settings)
}
