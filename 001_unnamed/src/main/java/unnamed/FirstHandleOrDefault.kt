/*
 * Returns the first handle of a batch result, or an empty handle for the stored contactUuid when
 * the list is empty.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal class FirstHandleOrDefault(
    private val contactUuid: String
) : Function<List<ArchiveContactUseCase.UndoHandle>, ArchiveContactUseCase.UndoHandle> {
    override fun apply(t: List<ArchiveContactUseCase.UndoHandle>): ArchiveContactUseCase.UndoHandle =
        t.firstOrNull() ?: ArchiveContactUseCase.UndoHandle(contactUuid)
}
