/*
 * Checks a workspace's board, and then each of its columns, for broken ordering, and writes
 * repaired data back through the repository. runForWorkspace loads the board info and skips the
 * board-level repair while boardObserver reports a drag in progress, but it always queues the
 * per-column checks. Each check runs its fix inside Single.fromCallable, pairs the result with a
 * broken flag, and saves only when that flag is true: board columns go through saveColumnInfos and
 * column contacts through updateItems. Subclasses supply the item conversions and the log tag.
 * Errors are logged and then swallowed, so the returned Completable completes rather than failing.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

abstract class CheckBoardOrderUseCase2<
        BoardInfo : IdentifiedItem,
        BoardInfoFull : TableDefinition,
        Column : ExportableField,
        ColumnInfo : AppEventSink,
        ColumnInfoFull : ContactsContainer,
        Item : CombinedSource,
        ContactExtendedInfo : Any,
        >(
    val boardRepository: BoardDataSource<
            BoardInfo,
            BoardInfoFull,
            Column,
            ColumnInfo,
            ColumnInfoFull,
            Item,
            ContactExtendedInfo,
            >,
    private val boardObserver: BoardObserver
) :
    WorkspaceCompletableAction {

    private val tag = "CheckBoardOrderUseCase"

    /**
     * Asks the observer on every read, so the value is taken when the board info arrives, not when
     * the chain is built.
     */
    val isBoardDragging: Boolean
        get() = boardObserver.isDragging()

    override fun runForWorkspace(workspaceId: String, params: Any?): Completable = boardRepository
        .getBoardInfo(workspaceId)
        .flatMapCompletable { boardInfo ->

            ErrorLogger.instance.logInfo("BOARD", "BOARD ORDER : syncWorkspace: isBoardDragging: ${isBoardDragging}")

            val orderSync = when {
                // Only the board-level order repair is skipped during a drag; the column checks
                // below still run.
                isBoardDragging -> Completable.complete()
                else -> syncBoard(boardInfo)
            }

            val columnSyncs = boardInfo
                .columns
                .map(TitledColorItem::uuid)
                .map(::syncColumnByUuid)

            // Concat subscribes one at a time: the board first, then the columns in board order.
            // The first error cancels the rest and reaches doOnError, then onErrorComplete.
            Completable.concat(listOf(orderSync, *columnSyncs.toTypedArray()))
        }
        .doOnError { error -> ErrorLogger.instance.logDebug(logTag, "Error: $error") }
        .onErrorComplete()

    /**
     * fromCallable runs the fix at subscription, and anything it throws becomes the stream's
     * error.
     */
    fun syncBoard(boardInfo: BoardInfoFull): Completable = Single
        .fromCallable { fixBoardOrder(boardInfo) }
        .doOnSuccess(BrokenBoardLogger)
        .flatMapCompletable { (fixedBoard, isBrokenOrder) ->
            when {
                // Each column of the repaired board is converted with toColumnInfo and saved under
                // the board's label.
                isBrokenOrder -> Single.fromCallable {
                    fixedBoard.columns.map { toColumnInfo(it) }
                }.flatMapCompletable(BoardColumnsSyncFunction(fixedBoard))
                else -> Completable.complete()
            }
        }
        .doOnComplete { ErrorLogger.instance.logDebug(logTag, "Board: checkBoardOrder: DONE") }

    /**
     * The completion log shows only the last 8 characters of the uuid.
     */
    fun syncColumnByUuid(columnUuid: String): Completable = boardRepository
            .getColumn(columnUuid)
            .flatMapCompletable { column -> syncColumn(column) }
            .doOnComplete { ErrorLogger.instance.logDebug(logTag, "Board: checkColumnOrder: ${columnUuid.takeLast(8)} : DONE")  }

    fun syncColumn(column: Column): Completable = Single
            .fromCallable { fixColumnOrder(column) }
            .doOnSuccess { (columnInfo, isBrokenOrder) ->
                if (isBrokenOrder) {
                    ErrorLogger.instance.logWarning(logTag, "Column: isBrokenOrder: $isBrokenOrder :: ${columnInfo.uuid.takeLast(8)}")
                }
            }
            .flatMapCompletable { (columnInfo, isBrokenOrder) ->
                when {
                     // Each contact of the repaired column is converted with toItem, and the whole
                     // list is passed to updateItems.
                     isBrokenOrder -> Single.fromCallable {
                         val result = columnInfo.contacts.map { toItem(it) }
                         result
                     }.flatMapCompletable(ColumnItemsSyncFunction())
                    else -> Completable.complete()
                }
            }

    /*
     * Receives : Column Info, Board Uuid
     * Returns  : Completable
     */
    inner class BoardColumnsSyncFunction(
        private val board: TableDefinition
    ) : Function<List<ColumnInfo>, CompletableSource> {

        override fun apply(boardColumns: List<ColumnInfo>): CompletableSource = boardRepository
            .saveColumnInfos(boardColumns, board.getLabel())
    }

    /*
     * Receives : List of Item
     * Returns  : Completable
     */
    inner class ColumnItemsSyncFunction : Function<List<Item>, CompletableSource> {

        override fun apply(items: List<Item>): CompletableSource = boardRepository.updateItems(items)
    }

    /**
     * Conversions the subclass provides to produce the repository's column-info and item types.
     */
    abstract fun toColumnInfo(item: TitledColorItem): ColumnInfo
    abstract fun toItem(item: CollabItem): Item

    /**
     * Used by every log call here except BrokenBoardLogger, which logs under "INTEGRITY".
     */
    abstract val logTag: String

    /** organized to linked list */
    private fun fixBoardOrder(boardInfo: BoardInfoFull): Pair<TableDefinition, Boolean> = when {
            // When hasOrphans reports true, the board is rebuilt with the restoreLinks result and
            // flagged true; otherwise it is returned unchanged and flagged false.
            boardInfo.columns.hasOrphans() -> boardInfo.withColumns(boardInfo.columns.restoreLinks()) to true
            else -> boardInfo to false
        }

    /**
     * organized to linked list
     */
    private fun fixColumnOrder(column: Column): Pair<ContactsContainer, Boolean> = when {
            column.contacts.hasOrphans() -> {
                // Joins the last 8 characters of at most 20 contact uuids with arrows, e.g. two
                // ids ending 1111aaaa and 2222bbbb give "1111aaaa -> 2222bbbb"; an empty list
                // gives empty text.
                val log = column.contacts.map { it.uuid.takeLast(8) }.take(20)
                    .reduceRightOrNull { f, acc -> "$f -> $acc" } ?: ""
                ErrorLogger.instance.logWarning(logTag, "Column: isBrokenOrder: ${true} :: $log")
                column.withContacts(column.contacts.restoreLinks()) to true
            }
            else -> column to false
        }

    /**
     * A stateless consumer shared by all instances, which logs a warning only for boards flagged
     * as broken.
     */
    private object BrokenBoardLogger : Consumer<Pair<TableDefinition, Boolean>> {

        override fun accept(t: Pair<TableDefinition, Boolean>) {
           val (board, isBrokenOrder) = t
            if(isBrokenOrder) {
                ErrorLogger.instance.logWarning("INTEGRITY", "Board: ${board.id}, isBrokenOrder: $isBrokenOrder")
            }
       }
    }
}
