/*
 * Turns the pairs produced by a board reorder into one SyncNetworkResult by flattening them into a
 * single list and mapping that list through MappingUtils.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal class BoardItemsCombiner : Function<List<Pair<BoardResult, CollabBoardInfo>>, SyncNetworkResult> {

    override fun apply(t: List<Pair<BoardResult, CollabBoardInfo>>): SyncNetworkResult {
        val combinedList = combinePairs(t)
        return with(MappingUtils) { combinedList.mapList() }
    }

    private fun combinePairs(pairs: List<Pair<BoardResult, CollabBoardInfo>>): MutableList<out HasUuidAndType> {
        val combinedList: MutableList<HasUuidAndType> = mutableListOf()
        // Order is kept per pair: pairs (info1, items [a, b]) and (info2, items [c]) give [info1,
        // a, b, info2, c].
        pairs.forEach { (boardResult, boardInfo) ->
            combinedList.addAll(listOf(boardInfo) + boardResult.items)
        }
        return combinedList
    }

    companion object {
        val instance = BoardItemsCombiner()
    }
}
