/*
 * Renames the active workspace. renameWorkspace takes the first active workspace emitted by the
 * repository and passes it to WorkspaceNameChecker, which completes at once when the name already
 * matches and otherwise runs workspaceUseCase.leaveWorkspace with the new name. syncBefore with
 * syncUseCase then wraps the result.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceDTO
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class WorkspaceNameUpdater(
    private val workspaceRepository: WorkspaceRepository,
    private val workspaceUseCase: WorkspaceUseCase,
    private val syncUseCase: SyncUseCase,
) {

    /**
     * firstOrError makes the Completable fail with NoSuchElementException if the stream completes
     * before emitting a workspace.
     */
    fun renameWorkspace(name: String): Completable =
        workspaceRepository.observeActiveWorkspace()
            .firstOrError()
            .flatMapCompletable(WorkspaceNameChecker(name))
            .syncBefore(syncUseCase)

    /**
     * Inner so that it can reach the outer workspaceUseCase.
     */
    private inner class WorkspaceNameChecker(private val name: String) : Function<WorkspaceDTO, CompletableSource> {

        override fun apply(workspace: WorkspaceDTO): CompletableSource {
            // Nothing to do when the active workspace already has this name
            return if (workspace.name == name) {
                Completable.complete()
            } else {
                workspaceUseCase.leaveWorkspace(name = name)
            }
        }
    }
}
