/*
 * Adapts FileRepository3 and DeleteFileUseCase to BoardItemStorage. Reading returns the
 * workspace's files as entities, and insertEntities hands the entities to DeleteFileUseCase.
 * Updating maps entities at subscribe time, and removal marks their uuids as changes sent. Each
 * write Completable is wrapped by logCompletableWithItems, tagged with its operation name.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier

/**
 * BoardItemStorage backed by workspace files. Updates are mapped through EntityFileMapper, and removal
 * works by uuid.
 */
class FileStorageRepository(
    private val repository: FileRepository3,
    private val mapper: EntityFileMapper,
    private val deleteFileUseCase: DeleteFileUseCase
) : BoardItemStorage {

    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> {
        return repository.getWorkspaceFiles(workspaceId).map(FileEntityListMapper)
    }

    override fun insertEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        return deleteFiles(entities)
            .logCompletableWithItems("FileStorageRepository", entities, "delete")
    }

    override fun updateEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // defer moves the mapping to subscription time, so each subscription maps the entities
        // again, and nothing is mapped if no one subscribes.
        return Completable.defer(UpdateCompletableSupplier(entities, mapper, repository, workspaceId))
            .logCompletableWithItems("FileStorageRepository", entities, "update")
    }

    override fun removeEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        val keys = entities.map { it.uuid }.toList()
        return repository.markChangesSent(keys)
            .logCompletableWithItems("FileStorageRepository", keys, "changesSent")
    }
    
    private fun deleteFiles(entities: List<HasUuidAndType>): Completable {
        return deleteFileUseCase.execute(entities)
    }

}

/**
 * Returns the same list unchanged, only typed as List<HasUuidAndType>.
 */
private object FileEntityListMapper : Function<List<FileModel>, List<HasUuidAndType>> {
    override fun apply(list: List<FileModel>): List<HasUuidAndType> {
        return list
    }
}

private class UpdateCompletableSupplier(
    private val entities: List<HasUuidAndType>,
    private val mapper: EntityFileMapper,
    private val repository: FileRepository3,
    private val workspaceId: String
    ) : Supplier<CompletableSource> {
    override fun get(): CompletableSource {
        val input_mapper = mapper.mapEntities(entities, workspaceId)
        // When the mapper yields no files, the Completable completes without calling updateFiles.
        return if (input_mapper.isEmpty()) Completable.complete()
        else repository.updateFiles(input_mapper)
    }
}
