package unnamed

/**
 * scrollTo is nullable, so consumers must handle a state without a scroll target.
 */
data class BoardState(val proposals: ProposalListState, val board: List<CollabBoardColumn3>, val scrollTo: ScrollTarget?)
