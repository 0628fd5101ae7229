package unnamed

/**
 * What a price proposal is made out to (its relation), under the name the proposal model gives it.
 */
typealias ProposalType = PriceProposalRelation
