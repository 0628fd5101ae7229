/*
 * Stores contact notes for a workspace through the BoardItemStorage interface. Insert and update
 * keep only what mapper.filterFileEntities returns and save that through the repository. Reads
 * widen the workspace's notes with ContactListCaster, and removal confirms sync for each distinct
 * uuid. Every returned Completable is wrapped with logging tagged by its operation.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ContactNoteStorageRepository(
        private val repository: ContactNoteRepository,
        private val mapper: NoteEntityMapper
) : BoardItemStorage {
    override fun insertEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // Deferred, so filtering and the save run on each subscription rather than when the
        // Completable is built.
        return Completable.defer {
            repository.saveNotes(mapper.filterFileEntities(entities), workspaceId)
        }.logCompletableWithItems("ContactNoteStorageRepository", entities, "insert")
    }

    override fun updateEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        return Completable.defer {
            val sendChanges = mapper.filterFileEntities(entities)

            // When filtering leaves nothing, the update completes without calling the repository.
            if(sendChanges.isEmpty()) Completable.complete() else repository.saveNotes(sendChanges, workspaceId)
        }.logCompletableWithItems("ContactNoteStorageRepository", entities, "update")
    }

    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> {
        return repository.getNotesByWorkspace(workspaceId).map(ContactListCaster)
    }

    override fun removeEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // Duplicate uuids collapse: [a, a, b] gives confirmSync(a) then confirmSync(b). Concat
        // runs them one after another, and an error stops the rest.
        val changes = entities.map { it.uuid }.distinct()
        return Completable.concat(changes.map(repository::confirmSync)).logCompletableWithItems("ContactNoteStorageRepository", changes, "changesSent")
    }


}
