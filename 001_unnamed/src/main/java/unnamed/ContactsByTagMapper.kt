/*
 * Serves as a switchMap function that turns a workspace id into the tag stream that
 * tagsUseCase.observeTags returns for that workspace.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ContactsByTagMapper(private val tagsUseCase: TagRepository) : Function<String, Observable<List<CollabTag>>> {

    fun contactsForTag(workspaceId: String): Observable<List<CollabTag>> {
        return tagsUseCase.observeTags(workspaceId)
    }

    override fun apply(t: String): Observable<List<CollabTag>> {
        return contactsForTag(t)
    }
}
