/*
 * Routes create, update and delete syncs of entity lists to the EntityRemover registered for each
 * entity type, and returns RxJava streams. Each public method defers its work until subscription
 * and skips the repository entirely for an empty list. Otherwise it resolves the repository
 * through repositoryFor and calls the matching repository method through a small Function class.
 * Every repository call is wrapped so that a START line is logged on subscribe and a DONE line
 * when the stream finishes, fails or is disposed.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class SyncNetworkCoordinator(
    private val repositories: Map<EntityType, EntityRemover>
) {
    fun createEntitiesMaybe(
        entities: List<HasUuidAndType>,
        type: EntityType,
        workspaceId: String?,
    ): Maybe<SyncNetworkResult> = Maybe.defer { createEntities(entities, type, workspaceId) }

    fun deleteEntitiesCompletable(
        entities: List<HasUuidAndType>,
        type: EntityType,
        workspaceId: String?,
    ): Completable = Completable.defer { deleteEntities(entities, type, workspaceId) }

    private fun deleteEntities(
        entities: List<HasUuidAndType>,
        type: EntityType,
        workspaceId: String?,
    ): Completable = if (entities.isEmpty()) {
        Completable.complete()
    } else {
        repositoryFor(type).flatMapCompletable(SyncDeleteFunction(entities, workspaceId))
    }

    fun updateEntitiesMaybe(
        entities: List<HasUuidAndType>,
        type: EntityType,
        workspaceId: String?,
    ): Maybe<SyncNetworkResult> = Maybe.defer { updateEntities(entities, type, workspaceId) }

    private fun createEntities(
        entities: List<HasUuidAndType>,
        type: EntityType,
        workspaceId: String?,
    ): Maybe<SyncNetworkResult> = if (entities.isEmpty()) {
        Maybe.empty()
    } else {
        repositoryFor(type).flatMapMaybe(SyncCreateFunction(entities, workspaceId))
    }

    private fun updateEntities(
        entities: List<HasUuidAndType>,
        type: EntityType,
        workspaceId: String?,
    ): Maybe<SyncNetworkResult> = if (entities.isEmpty()) {
        Maybe.empty()
    } else {
        repositoryFor(type).flatMapMaybe(SyncUpdateFunction(entities, workspaceId))
    }

    /**
     * UNKNOWN maps to EntityRemover.empty() instead of failing. Any other type that is not in the
     * map fails with SyncError(OTHER).
     */
    private fun repositoryFor(type: EntityType): Single<EntityRemover> = Single.defer {
        // This check comes before the map lookup, so any UNKNOWN entry in the map is never used.
        if (type == EntityType.UNKNOWN)
            return@defer Single.just(EntityRemover.empty())

        val repo = repositories[type]
        return@defer if (repo == null) {
            Single.error<EntityRemover>(SyncError(ErrorType.OTHER))
        } else Single.just(repo)
    }

    /**
     * Function handed to flatMapMaybe. It receives the resolved repository and returns that
     * repository's create stream with logging attached.
     */
    class SyncCreateFunction(
        private val entities: List<HasUuidAndType>,
        private val workspaceId: String?,
    ) : Function<EntityRemover, MaybeSource<out SyncNetworkResult>> {
        override fun apply(repository: EntityRemover): MaybeSource<out SyncNetworkResult> {
            return repository.create(entities, workspaceId).withMaybeLogging("create", entities, repository)
        }
    }

    /**
     * Delete counterpart, used with flatMapCompletable. Here the logging wraps a Completable
     * instead of a Maybe.
     */
    class SyncDeleteFunction(
        private val entities: List<HasUuidAndType>,
        private val workspaceId: String?,
    ) : Function<EntityRemover, CompletableSource> {
        override fun apply(repository: EntityRemover): CompletableSource {
            return repository.delete(entities, workspaceId).withCompletableLogging("delete", entities, repository)
        }
    }

    /**
     * Update counterpart of SyncCreateFunction. It calls repository.update with the same entity
     * list and workspace.
     */
    class SyncUpdateFunction(
        private val entities: List<HasUuidAndType>,
        private val workspaceId: String?,
    ) : Function<EntityRemover, MaybeSource<out SyncNetworkResult>> {
        override fun apply(repository: EntityRemover): MaybeSource<out SyncNetworkResult> {
            return repository.update(entities, workspaceId).withMaybeLogging("update", entities, repository)
        }

    }

    companion object {
        private const val TAG = "SyncNetworkCoordinator"

        /**
         * Consumer for doOnSubscribe on Completable streams. It ignores the Disposable and logs
         * the action, a preview of the entities and the repository.
         */
        private class SyncStartLogger(
            private val action: String,
            private val entities: List<HasUuidAndType>,
            private val repository: EntityRemover
        ) : Consumer<Disposable> {
            override fun accept(t: Disposable) = logStart()
            private fun logStart() {
                ErrorLogger.log(TAG, "$action START: ${describeListPreview(entities)} : $repository")
            }
        }

        /**
         * Used for Maybe streams. It logs the same START line as SyncStartLogger.
         */
        private class SyncStartDisposableLogger(
            private val action: String,
            private val entities: List<HasUuidAndType>,
            private val repository: EntityRemover
        ) : Consumer<Disposable> {
            override fun accept(t: Disposable) = logStart()
            private fun logStart() {
                ErrorLogger.log(TAG, "$action START: ${describeListPreview(entities)} : $repository")
            }
        }

        private fun <T : Any> Maybe<T>.withMaybeLogging(
            action: String,
            entities: List<HasUuidAndType>,
            repository: EntityRemover
        ): Maybe<T> {
            // doFinally runs after success, empty completion, error or disposal. Each subscription
            // therefore logs START once and DONE once.
            return doOnSubscribe(SyncStartDisposableLogger(action, entities, repository))
                .doFinally { logSyncDone(action, entities, repository) }
        }

        private fun Completable.withCompletableLogging(
            action: String,
            entities: List<HasUuidAndType>,
            repository: EntityRemover
        ): Completable {
            return doOnSubscribe(SyncStartLogger(action, entities, repository))
                .doFinally { logSyncDone(action, entities, repository) }
        }

        private fun logSyncDone(
            action: String,
            entities: List<HasUuidAndType>,
            repository: EntityRemover,
        ) {
            ErrorLogger.log(TAG, "$action DONE: ${describeListPreview(entities)} : $repository")
        }
    }
}
