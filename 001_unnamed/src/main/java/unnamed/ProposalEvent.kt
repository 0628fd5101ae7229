package unnamed

/**
 * An event of the proposal edit screen handed to its view model (PriceProposalContract.onEvent).
 */
interface ProposalEvent
