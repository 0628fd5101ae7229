/*
 * Concatenates the zipped lists with price-proposal handles before board-item handles.
 * HandlesWithStatus takes the first match per contact, so this order decides which handle wins.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal object HandleListMerger : Function<
        Pair<List<ArchiveContactUseCase.UndoHandle>, List<ArchiveContactUseCase.UndoHandle>>,
        List<ArchiveContactUseCase.UndoHandle>
        > {
    override fun apply(
        t: Pair<List<ArchiveContactUseCase.UndoHandle>, List<ArchiveContactUseCase.UndoHandle>>
    ): List<ArchiveContactUseCase.UndoHandle> {
        val (fromPriceProposals, fromBoardItems) = t
        return fromPriceProposals + fromBoardItems
    }
}
