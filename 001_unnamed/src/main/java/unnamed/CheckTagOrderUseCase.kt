package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Completable

/**
 * The tag board's order check, run beside the board's (CheckOrderUseCase): the items of each tag
 * column form a linked list through nextUuid; a column whose chain is broken gets its links
 * restored and saved.
 */
class CheckTagOrderUseCase(
    private val tagBoardRepository: TagBoardRepository,
) : WorkspaceCompletableAction {

    override fun runForWorkspace(workspaceId: String, params: Any?): Completable =
        tagBoardRepository.getItemsForWorkspace(workspaceId)
            .map { items -> items.groupBy { it.columnUuid }.values.filter { it.hasOrphans() }.flatMap { it.restoreLinks() } }
            .flatMapCompletable { fixed -> if (fixed.isEmpty()) Completable.complete() else tagBoardRepository.updateItems(fixed) }
            .doOnError { error -> ErrorLogger.instance.logDebug("CheckTagOrderUseCase", "Error: $error") }
            .onErrorComplete()
}
