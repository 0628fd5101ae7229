/*
 * Extension helpers for a drag-and-drop BoardView, where each column is a RecyclerView with a
 * DragItemAdapter. They scan columns by index to query or end selection mode, to find columns by
 * adapter type or column id, to move items and remove columns, and to clear the expanded flag of
 * BoardColumnDelegate adapters. Most per-column work first waits for that column's item animator
 * to finish, using ItemAnimator.isRunning with a finished listener. Board listeners are wrapped as
 * RxJava observables that set the listener on subscribe and pass null to it on dispose.
 * scrollToTarget combines these: it resolves an index, waits for animations, scrolls, then posts a
 * blink payload.
 */
@file:JvmName("BoardViewHelper")

package unnamed

import ai.sync.calls.ErrorLogger
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.DragItemAdapter
import com.woxthebox.draglistview.SelectableDragItemAdapter
import com.woxthebox.draglistview.isDragging
import com.woxthebox.draglistview.recyclerViewList
import com.woxthebox.draglistview.setScrollChangedListener
import com.woxthebox.draglistview.setScrollToColumnListener
import com.woxthebox.draglistview.setScrollViewListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * True as soon as any column's adapter is a SelectableDragItemAdapter in selection mode. Columns
 * with other adapter types are skipped, and a board with zero columns yields false.
 */
val BoardView.isAnySelectionMode: Boolean
    get() {
        repeat(columnCount) { columnNo ->
            val columnAdapter = getAdapter(columnNo) as? SelectableDragItemAdapter
            columnAdapter?.isSelectionMode?.let {
                if (it) return true
            }
        }
        return false
    }

/**
 * Ends the action mode of each column whose adapter is a SelectableDragItemAdapter; other columns
 * are left alone.
 */
fun BoardView.finishActionModes() {
    repeat(columnCount) { columnNo ->
        (getAdapter(columnNo) as? SelectableDragItemAdapter)?.finishActionMode()
    }
}

/**
 * Moves one item only while no drag is in progress. The source row must be below the source
 * column's item count, and the target row at most the target column's count. A column without an
 * adapter counts as -1 items and fails the check. If any check fails, nothing happens.
 */
fun BoardView.moveItem(fromColumn: Int,
                       fromRow: Int,
                       toColumn: Int,
                       toRow: Int,
                       scrollToItem: Boolean,
                       areEquals: (Any, Any) -> Boolean) {
    // change the item position in the adapter
    if (!isDragging && recyclerViewList.size > fromColumn && recyclerViewList[fromColumn].adapter?.itemCount ?: -1 > fromRow &&
            recyclerViewList.size > toColumn && recyclerViewList[toColumn].adapter?.itemCount ?: -1 >= toRow) {
        val fromAdapter = recyclerViewList[fromColumn].adapter as? DragItemAdapter<Any, *>
        if (fromAdapter != null) {
            // Example: in one column of 5 items, moving row 1 to row 5 leaves 4 items after
            // removal, so targetRow becomes min(5, 4) = 4, the new end.
            val removedItem = fromAdapter.removeItem(fromRow)!!
            // within one column the list is one shorter after removal, so the end is clamped
            val targetRow = if (fromColumn == toColumn) minOf(toRow, fromAdapter.itemCount) else toRow
            (recyclerViewList[toColumn].adapter as? DragItemAdapter<Any, *>)?.apply {
                moveItemTo(targetRow, removedItem, areEquals)
                if (scrollToItem) {
                    scrollToItem(toColumn, targetRow, false)
                }
            }
        }
    }
}

/**
 * Does nothing when itemList is null or pos exceeds its size. areEquals decides the match, so
 * after moveItem has removed the item from the same column, a match is found only if another equal
 * item remains.
 */
fun <T : Any> DragItemAdapter<T, *>.moveItemTo(
        pos: Int, item: T, areEquals: (T, T) -> Boolean) {
    itemList?.let { list ->
        // if the item's in the list we'll use the in-built method of the
        // library, otherwise (eg. we moved it to another column) we'll
        // simply insert the item
        if (list.size >= pos) {
            val index = list.indexOfFirst { areEquals(it, item) }
            if (index >= 0) {
                changeItemPosition(index, pos)
            } else {
                list.add(pos, item)
                notifyItemInserted(pos)
            }
        }
    }
}

/**
 * Index of the column whose adapter equals the given one, or -1 when no column holds it.
 */
fun BoardView.indexOfAdapter(adapter: DragItemAdapter<*, *>) =
        (0 until columnCount).indexOfFirst { getAdapter(it) == adapter }

/**
 * Each column whose BoardColumnDelegate adapter reports expanded gets its flag cleared after that
 * column's animations end. Columns without a recycler view are skipped.
 */
fun BoardView.notifyExpandedColumns() {
    repeat(columnCount) { columnNo ->
        val adapter = getAdapter(columnNo)
        if (adapter is BoardColumnDelegate) {
            if (adapter.isExpanded()) {
                getRecyclerView(columnNo)?.let {
                    runAfterAnimations(adapter, it)
                }
            }
        }
    }
}

/**
 * Works like notifyExpandedColumns but leaves the column at adapterIndex expanded; a negative or
 * out-of-range index clears every column.
 */
fun BoardView.clearExpandedColumnsExcept(adapterIndex: Int) {
    repeat(columnCount) {
        if (it != adapterIndex) {
            val ba = getAdapter(it) as? BoardColumnDelegate
            if (ba?.isExpanded() == true) {
                val rcv = getRecyclerView(it)
                if (rcv != null) {
                    runAfterAnimations(ba, rcv)
                }
            }
        }
    }
}

/**
 * Clears this recycler view's expanded flag after its animations if its adapter is a
 * BoardColumnDelegate; otherwise does nothing.
 */
fun RecyclerView.runAfterAnimationsFor() {
    (this.adapter as? BoardColumnDelegate)?.let { ba ->
        runAfterAnimations(ba, this)
    }
}

/**
 * Posted fallback of runAfterAnimations; an exception from clearExpanded is logged, not thrown.
 */
private fun runResetExpandedColumn(adapter: BoardColumnDelegate) {
    runSafely {
        adapter.clearExpanded()
    }
}

fun runAfterAnimations(adapter: BoardColumnDelegate, recyclerView: RecyclerView) {
    // clear the expanded flag only after all item animations are finished
    val runner =  {
         if (!recyclerView.isComputingLayout) {
             runSafely {
                 adapter.clearExpanded()
             }
        } else {
            // the adapter can't be changed while a layout is being computed, so defer it
            recyclerView.post(Runnable { runResetExpandedColumn(adapter) })
        }
    }
    // ItemAnimator.isRunning with a listener calls it right away when no animation runs, or after
    // the running ones finish. Either way the runner is reached through one path.
    val ia = recyclerView.itemAnimator
    if (ia != null) {
        ia.isRunning { runner.invoke() }
    } else {
        runner.invoke()
    }
}

/**
 * Builds a new list of every column's adapter, in column order, on each access.
 */
val BoardView.adapters: List<DragItemAdapter<*, *>>
    get() {
        return ArrayList<DragItemAdapter<*, *>>().apply {
            repeat(columnCount) {
                add(getAdapter(it))
            }
        }
    }

/**
 * Emits Unit only after debounceTimeout milliseconds pass with no further scroll, so a burst of
 * scrolls gives one event. Debounce runs on RxJava's computation scheduler by default, so
 * observeOn brings events back to the main thread. subscribeOn sets the listener on the main
 * thread.
 */
fun BoardView.scrollViewEvents(debounceTimeout: Long = 350L): Observable<Unit> {
    return Observable.create<Unit> {
        subscribeScrollView(it)
    }.debounce(debounceTimeout, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Emits the column id and adapter position each time the board reports scrolling to a column, with
 * no debounce.
 */
fun BoardView.scrollToColumnEvents(): Observable<ScrollPosition> {
    return Observable.create<ScrollPosition> {
        subscribeScrollToColumn(it)
    }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Undebounced counterpart of scrollViewEvents for the board's scroll-changed listener.
 */
fun BoardView.scrollChangedEvents(): Observable<Unit> {
    return Observable.create<Unit> {
        subscribeScrollChanged(it)
    }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
}


fun BoardView.clearScrollViewListener() = setScrollViewListener(null)

fun BoardView.clearScrollToColumnListener() = setScrollToColumnListener(null)

fun BoardView.clearScrollChangedListener() = setScrollChangedListener(null)

/**
 * Disposing the subscription calls clearScrollViewListener, which passes null to the same setter.
 */
private fun BoardView.subscribeScrollView(emitter: ObservableEmitter<Unit>) {
    setScrollViewListener { _, curX, curY, _, _ ->
        emitter.onNext(Unit)
    }
    emitter.setCancellable {
        clearScrollViewListener()
    }
}

private fun BoardView.subscribeScrollToColumn(emitter: ObservableEmitter<ScrollPosition>) {
    setScrollToColumnListener { boardView: BoardView?, columnId: Int, adapterPosition: Int ->
        emitter.onNext(
            ScrollPosition(
                columnId,
                adapterPosition
            )
        )
    }
    emitter.setCancellable {
        clearScrollToColumnListener()
    }
}

private fun BoardView.subscribeScrollChanged(emitter: ObservableEmitter<Unit>) {
    setScrollChangedListener { _, curX, curY, _, oldY ->
        emitter.onNext(Unit)
    }
    emitter.setCancellable {
        clearScrollChangedListener()
    }
}

/**
 * Completes when the item animations in columnNo finish. It completes at once when that column has
 * no recycler view or no item animator. It does not watch scrolling itself.
 */
fun BoardView.waitScrollDone(columnNo: Int): Completable {
    return Completable.create { emitter ->
        val rv = getRecyclerView(columnNo)
        val animator = rv?.itemAnimator
        if (animator != null) {
            animator.isRunning { emitter.onComplete() }
        } else {
            emitter.onComplete()
        }
    }
}

/**
 * Clears the expanded flag of every BoardColumnDelegate column at once, without waiting for
 * animations and without runSafely.
 */
fun BoardView.clearColumnStates() {
    repeat(columnCount) {
        (getAdapter(it) as? BoardColumnDelegate)?.clearExpanded()
    }
}

/**
 * Collects the matching adapters first and removes them afterwards, looking each index up again
 * because removing a column shifts later ones. Example: with five columns and matches at 1 and 3,
 * column 1 is removed, the old column 3 moves to 2, and indexOfAdapter returns 2.
 */
fun BoardView.removeColumnsWhere(which: (DragItemAdapter<*, *>) -> Boolean) {
    val toRemove = ArrayList<DragItemAdapter<*, *>>()
    repeat(columnCount) {
        val adapter: DragItemAdapter<*, *>? = getAdapter(it)
        if (adapter != null && which(adapter)) {
            toRemove.add(adapter)
        }
    }
    toRemove.forEach {
        val index = indexOfAdapter(it)
        removeColumn(index)
    }
}

/**
 * Returns the first BoardContactAdapter column whose columnUuid equals columnId, or null when none
 * matches.
 */
fun BoardView.findRecyclerViewByColumnId(columnId: String): RecyclerView? {
    repeat(columnCount) { columnNo ->
        val adapter = getAdapter(columnNo)
        if (adapter is BoardContactAdapter) {
            if (adapter.columnUuid == columnId) {
                return getRecyclerView(columnNo)
            }
        }
    }
    return null
}

/**
 * Header-view counterpart of findRecyclerViewByColumnId, with the same matching rule.
 */
fun BoardView.findHeaderViewByColumnId(columnId: String): View? {
    repeat(columnCount) { columnNo ->
        val adapter = getAdapter(columnNo)
        if (adapter is BoardContactAdapter) {
            if (adapter.columnUuid == columnId) {
                return getHeaderView(columnNo)
            }
        }
    }
    return null
}

/**
 * Index of the first column with a ProposalBoardAdapter, or -1; the two lookups below return null
 * on -1.
 */
fun BoardView.findProposalColumnIndex(): Int {
    repeat(columnCount) { columnNo ->
        (getAdapter(columnNo) as? ProposalBoardAdapter)?.let {
            return columnNo
        }
    }
    return -1
}

fun BoardView.findProposalHeaderView(): View? {
    val hi = findProposalColumnIndex()
    return if (hi >= 0) getHeaderView(hi) else null
}

fun BoardView.findProposalRecyclerView(): RecyclerView? {
    val hi = findProposalColumnIndex()
    return if (hi >= 0) getRecyclerView(hi) else null
}

/**
 * Calls getHeaderView(0) directly, so the board needs at least one column.
 */
fun BoardView.findFirstHeaderView(): View = getHeaderView(0)

fun BoardView.findFirstRecyclerView(): RecyclerView = getRecyclerView(0)

/**
 * Column id "-1" goes to the proposal column, "-2" to the first column, and any other value is
 * matched against BoardContactAdapter column uuids.
 */
fun BoardView.findHeaderViewById(columnId: String): View? {
    return when (columnId) {
        "-1" -> findProposalHeaderView()
        "-2" -> findFirstHeaderView()
        else -> findHeaderViewByColumnId(columnId)
    }
}

fun BoardView.findRecyclerViewById(columnId: String): RecyclerView? {
    return when (columnId) {
        "-1" -> findProposalRecyclerView()
        "-2" -> findFirstRecyclerView()
        else -> findRecyclerViewByColumnId(columnId)
    }
}

fun BoardView.logMessage(tag: String, message: String) {
    // no-op
}

/**
 * Scrolls the recycler and quickly highlights the item
 *
 * @param scrollTo target column and/or item
 */
fun BoardView.scrollToTarget(adapter: BoardContactAdapter, contacts: List<ContactItem3>, scrollTo: ScrollTarget?) {
    log(LogCategory.BOARD_TAG, { "scrollRecycler $scrollTo" })
    if (scrollTo != null) {
        // Only the adapter of the target's own column acts, so calling this for each column
        // highlights one. The scroll index is the target's first index when it has indexes, else
        // the position of its contact uuid. An index of -1 means nothing happens.
        if (adapter.columnUuid == scrollTo.columnId) {
            var index = if (scrollTo.hasIndexes) {
                scrollTo.indexes.firstOrNull() ?: -1
            } else {
                contacts.indexOfFirst { it.contactUuid == scrollTo.contactUuid }
            }
            // Without indexes, the one found index is both the scroll position and the only row to
            // blink.
            val indexes = if (scrollTo.hasIndexes) scrollTo.indexes else listOf(index)

            if (index >= 0) {
                // Scrolling and highlighting wait for the column's item animations to end, so
                // positions refer to the settled list.
                findRecyclerViewById(scrollTo.columnId)?.runWhenAnimationsDone {
                    scrollAndHighlight(index, indexes, it)
                }
            }
        }
    }
}

/**
 * A single index blinks that row with IdleBlinkState. Several indexes notify the inclusive range
 * from first to last with a RangeBlink carrying all of them. For [2, 3, 5] that is
 * notifyItemRangeChanged(2, 4), rows 2 to 5. If the last index is not greater than the first, only
 * the scroll happens.
 */
private fun scrollAndHighlight(index: Int, indexes: List<Int>, it: RecyclerView) {
    it.scrollToPosition(index)
    if (indexes.isNotEmpty()) {
        if (indexes.size == 1) {
            // Posted, so the change notification runs in a later message-queue pass than the
            // scrollToPosition call.
            it.post {
                notifyItemChangedWithIdle(it, index)
            }
        } else {
            indexes.firstOrNull()?.let { first ->
                indexes.lastOrNull()?.let { last ->
                    if (last - first > 0) {
                        it.post {
                            notifyRangeChanged(it, first, last - first, indexes)
                        }
                    }
                }
            }
        }
    }
}

private fun notifyItemChangedWithIdle(it: RecyclerView, index: Int) {
    it.adapter?.notifyItemChanged(index, SelectableBoardAdapter.BlinkState.IdleBlinkState)
}

private fun notifyRangeChanged(it: RecyclerView, first: Int, count: Int, indexes: List<Int>) {
    // count is last minus first, so one is added to include the last row.
    it.adapter?.notifyItemRangeChanged(first, count + 1, SelectableBoardAdapter.BlinkState.RangeBlink(indexes))
}

/**
 * Succeeds on the first false value from isDragging, logging START on subscribe and END on
 * success. If the source completes with no false value, singleOrError signals
 * NoSuchElementException.
 */
fun waitColumnStopDragging(
        isDragging: BehaviorRelay2<Boolean>,
        tag: String = "BOARD"
): Single<Unit> {
    return isDragging
            .doOnSubscribe { ErrorLogger.logInfo(tag, "waitColumnStopDragging: START") }
            .filter { !it }
            .take(1L)
            .singleOrError()
            .map { }
            .doOnSuccess {
                ErrorLogger.logInfo(tag, "waitColumnStopDragging: END")
            }
}

/**
 * A null target stays null, and a target whose column is absent is returned unchanged. Contact
 * uuids with no matching contact are dropped, and indexes keep their order. No uuids clear any
 * existing indexes.
 */
fun ScrollTarget?.resolveScrollTarget(columns: List<CollabBoardColumn3>): ScrollTarget? {
    return this?.let { st ->
        columns.find { it.uuid == st.columnId }?.let { column ->
            val contacts = column.contacts
            val indexes = if (st.contactUuids.isNotEmpty()) {
                // Example: contactUuids [a, x, b], with a at row 3, b at row 0 and x absent, gives
                // indexes [3, 0]. Order is kept, so scrollAndHighlight skips the range blink
                // because last is below first.
                st.contactUuids.map { name ->
                    contacts.indexOfFirst { it.contactUuid == name }
                }.filter { it >= 0 }
            } else {
                emptyList()
            }
            st.copy(indexes = indexes)
        } ?: st
    }
}

/**
 * Catches Exception but not Error and passes it to logError, so the caller goes on.
 */
fun runSafely(call: () -> Unit) {
    try {
        call()
    } catch (e: Exception) {
        logError(e)
    }
}

/**
 * Calls call with this recycler view once no animations run. It runs synchronously when no
 * animation is running or there is no item animator.
 */
fun RecyclerView.runWhenAnimationsDone(call: (RecyclerView) -> Unit) {
    val ia = itemAnimator
    if (ia != null) {
        ia.isRunning {
            call.invoke(this)
        }
    } else {
        call.invoke(this)
    }
}
