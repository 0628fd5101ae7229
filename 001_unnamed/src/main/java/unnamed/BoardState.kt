/*
 * Immutable snapshot of a board: list state, columns and an optional scroll target.
 */
package unnamed

data class BoardState(val listState: ProposalListState, val columns: List<CollabBoardColumn3>, val scrollTo: ScrollTarget?)
