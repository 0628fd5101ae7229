package unnamed

/**
 * Stateless, delegating both directions to ProposalSettingsConverter.
 */
class ProposalSettingsMapper2 {
    fun toLocalModel(proposalSettings: PriceProposalSettings): PriceProposalSettingsStreamDC {
        return ProposalSettingsConverter.toLocalModel(proposalSettings)
    }

    fun toDomainModel(proposalSettings: PriceProposalSettingsStreamDC): PriceProposalSettings {
        return ProposalSettingsConverter.toDomainModel(proposalSettings)
    }
}
