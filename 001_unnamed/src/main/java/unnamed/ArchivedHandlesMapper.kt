/*
 * Turns each uuid into a handle marked hasActiveBoardProposal, with no board item or calls.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal object ArchivedHandlesMapper : Function<List<String>, List<ArchiveContactUseCase.UndoHandle>> {
    override fun apply(t: List<String>): List<ArchiveContactUseCase.UndoHandle> =
        t.map { ArchiveContactUseCase.UndoHandle(contactUuid = it, hasActiveBoardProposal = true) }
}
