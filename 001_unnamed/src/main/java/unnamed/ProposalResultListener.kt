package unnamed

/**
 * The proposal preview's name for ProposalActionListener2, which receives what the user does with
 * a proposal.
 */
typealias ProposalResultListener = ProposalActionListener2
