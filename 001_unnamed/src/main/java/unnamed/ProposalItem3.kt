package unnamed

/**
 * A price proposal's line item, under the name the proposal model gives it.
 */
typealias ProposalItem3 = PriceProposalItem
