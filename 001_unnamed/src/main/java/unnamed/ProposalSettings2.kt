package unnamed

/**
 * The settings inside a server price proposal (PriceProposal3.proposalSettings): the same record as
 * the settings stream item (business details as BusinessDetails4, customer details as LabelDc).
 */
typealias ProposalSettings2 = PriceProposalSettingsStreamDC
