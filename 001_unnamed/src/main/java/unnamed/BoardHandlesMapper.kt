/*
 * Makes one handle per board item, keyed by the item's contactUuid, so several items give several
 * handles.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal object BoardHandlesMapper : Function<List<CollabBoardItem>, List<ArchiveContactUseCase.UndoHandle>> {
    override fun apply(t: List<CollabBoardItem>): List<ArchiveContactUseCase.UndoHandle> =
        t.map { ArchiveContactUseCase.UndoHandle(contactUuid = it.contactUuid, boardItem = it) }
}
