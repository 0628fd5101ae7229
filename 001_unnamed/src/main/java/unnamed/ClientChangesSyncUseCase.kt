package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The CHANGES step of [SyncManager]: pushes the local changes of every synced entity type of a
 * workspace to the server. Each type yields its create, update and delete steps
 * ([SyncEntityCoordinator.syncEntityChanges]); all steps are sorted with [BoardStepComparator]
 * (entity type order, column deletes after item steps) and run one after another.
 */
class ClientChangesSyncUseCase internal constructor(
    private val storageCoordinator: SyncRepositoryRouter,
    private val networkCoordinator: SyncNetworkCoordinator,
    private val errorsHandler: LogoutErrorHandler,
    private val entityErrorHandler: SyncEntityErrorHandler,
) : WorkspaceActionService {

    override fun activate(workspaceId: String?, activationParameter: Any?): Completable =
        Single.defer {
            val coordinators = SYNCED_TYPES.map { entityType ->
                SyncEntityCoordinator(
                    storageCoordinator,
                    networkCoordinator,
                    errorsHandler,
                    entityErrorHandler,
                    entityType,
                    workspaceId
                )
            }
            Single.concat(coordinators.map { it.syncEntityChanges(workspaceId) })
                .toList()
                .map { perType -> perType.flatten().sortedWith(BoardStepComparator()) }
        }.flatMapCompletable { steps ->
            Completable.concat(steps.map { it.syncCompletable })
        }

    companion object {
        /**
         * The types that have both a storage and a network repository (see [RepositoryFactory3]):
         * ACCOUNT and PROFORMA_INVOICE are only stored locally, UNKNOWN is never synced.
         */
        private val SYNCED_TYPES: List<EntityType> = EntityType.entries.filter {
            it != EntityType.ACCOUNT && it != EntityType.PROFORMA_INVOICE && it != EntityType.UNKNOWN
        }
    }
}
