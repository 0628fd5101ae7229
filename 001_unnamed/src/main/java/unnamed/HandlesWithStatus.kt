/*
 * For each requested uuid, in request order, takes the first merged handle for that contact or a
 * fresh empty one, then sets its callUuids from the grouped map. For example, requests [A, B] with
 * handles [board(A)] and calls {B=[c1]} give A with its board item and no calls, and B with calls
 * [c1].
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

// One handle per requested contact, with the contact's call uuids attached.
internal class HandlesWithStatus(
    private val contactUuids: List<String>
) : Function<Pair<Map<String, List<String>>, List<ArchiveContactUseCase.UndoHandle>>,
        List<ArchiveContactUseCase.UndoHandle>> {
    override fun apply(
        t: Pair<Map<String, List<String>>, List<ArchiveContactUseCase.UndoHandle>>
    ): List<ArchiveContactUseCase.UndoHandle> {
        val (callsByContact, archivedHandles) = t
        return contactUuids
            .map { uuid ->
                archivedHandles.find { it.contactUuid == uuid }
                    ?: ArchiveContactUseCase.UndoHandle(uuid)
            }
            .map { handle ->
                handle.copy(callUuids = callsByContact[handle.contactUuid].orEmpty())
            }
    }
}
