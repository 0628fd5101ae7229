// Stand-in for members that the board's draglistview (a fork) has and that draglistview 1.7.3
// (served) lacks, as extensions of the served com.woxthebox.draglistview.BoardView built on its
// public API: a trailing header-only column (the "add column" button), the columns' adapters and
// lists, whether an item is being dragged, and listeners for the board's scrolling.
package com.woxthebox.draglistview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

/** The empty, item-less adapter of a header-only column. */
private class HeaderOnlyAdapter : DragItemAdapter<Any, DragItemAdapter.ViewHolder>() {
    override fun getUniqueItemId(position: Int): Long = position.toLong()
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): ViewHolder =
        throw IllegalStateException("A header-only column has no items")
}

/** Adds a column that shows only header (e.g. an "add column" button) and holds no items. */
fun BoardView.addHeaderOnly(header: View, layoutManager: RecyclerView.LayoutManager) {
    addColumn(HeaderOnlyAdapter(), header, null, false, layoutManager)
}

/** True when the last column is a header-only one. */
val BoardView.isLastColumnIsHeaderOnly: Boolean
    get() = columnCount > 0 && getAdapter(columnCount - 1) is HeaderOnlyAdapter

/** Removes the trailing header-only column, if there is one. */
fun BoardView.removeNewColumnBtn() {
    if (isLastColumnIsHeaderOnly) removeColumn(columnCount - 1)
}

/** The adapters of all columns, left to right. */
val BoardView.currentAdapters: List<DragItemAdapter<*, *>>
    get() = (0 until columnCount).map { getAdapter(it) }

/** The lists of all columns, left to right. */
val BoardView.recyclerViewList: List<DragItemRecyclerView>
    get() = (0 until columnCount).map { getRecyclerView(it) as DragItemRecyclerView }

/** True while an item of some column is being dragged. */
val BoardView.isDragging: Boolean
    get() = recyclerViewList.any { it.isDragging }

/** The board's scroll listeners, kept per board. */
private class ScrollListeners {
    var scrollView: ((BoardView, Int, Int, Int, Int) -> Unit)? = null
    var scrollChanged: ((BoardView, Int, Int, Int, Int) -> Unit)? = null
    var scrollToColumn: ((BoardView?, Int, Int) -> Unit)? = null
    var lastColumn = -1
}

private val scrollListeners = WeakHashMap<BoardView, ScrollListeners>()

private fun BoardView.listeners(): ScrollListeners = scrollListeners.getOrPut(this) {
    ScrollListeners().also { state ->
        setOnScrollChangeListener { _, x, y, oldX, oldY ->
            state.scrollView?.invoke(this, x, y, oldX, oldY)
            state.scrollChanged?.invoke(this, x, y, oldX, oldY)
            val column = focusedColumn
            if (column != state.lastColumn && column in 0 until columnCount) {
                state.lastColumn = column
                val first = (getRecyclerView(column).layoutManager as? LinearLayoutManager)
                    ?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
                state.scrollToColumn?.invoke(this, column, first)
            }
        }
    }
}

/** Called on every horizontal scroll of the board (board, x, y, old x, old y); null removes it. */
fun BoardView.setScrollViewListener(listener: ((BoardView, Int, Int, Int, Int) -> Unit)?) {
    listeners().scrollView = listener
}

/** Called on every scroll change of the board (board, x, y, old x, old y); null removes it. */
fun BoardView.setScrollChangedListener(listener: ((BoardView, Int, Int, Int, Int) -> Unit)?) {
    listeners().scrollChanged = listener
}

/** Called when scrolling brings another column into focus (board, column, its first visible item); null removes it. */
fun BoardView.setScrollToColumnListener(listener: ((BoardView?, Int, Int) -> Unit)?) {
    listeners().scrollToColumn = listener
}

/** Locks (false) or unlocks the board's horizontal scrolling; taps still reach the columns. */
fun BoardView.setScrollingEnabled(enabled: Boolean) {
    touchState().scrollLocked = !enabled
}

/** The fork's board listener with its remove area: the strip above the board, where a dragged item is dropped to remove it. */
open class RemovableBoardListener : BoardView.BoardListenerAdapter() {
    /** The dragged [item] was dropped on the remove area (it lies at [column], [row] now). */
    open fun onItemRemoved(item: Any, column: Int, row: Int) {}

    /** The drag ended where it started. */
    open fun onItemCanceled(item: Any?, column: Int, row: Int) {}

    /** The dragged item entered the remove area. */
    open fun onItemRemoveEnable() {}

    /** The dragged item left the remove area. */
    open fun onItemRemoveDisable() {}
}

/** The board's own touch handling: the scroll lock and where a dragged item is. */
private class TouchState {
    var scrollLocked = false
    var removeListener: RemovableBoardListener? = null
    var overRemoveArea = false
    var droppedOnRemoveArea = false
}

private val touchStates = WeakHashMap<BoardView, TouchState>()

@android.annotation.SuppressLint("ClickableViewAccessibility")
private fun BoardView.touchState(): TouchState = touchStates.getOrPut(this) {
    TouchState().also { state ->
        setOnTouchListener { _, event ->
            val listener = state.removeListener
            if (listener != null && isDragging) when (event.actionMasked) {
                android.view.MotionEvent.ACTION_MOVE -> {
                    val over = event.y < 0
                    if (over != state.overRemoveArea) {
                        state.overRemoveArea = over
                        if (over) listener.onItemRemoveEnable() else listener.onItemRemoveDisable()
                    }
                }
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                    state.droppedOnRemoveArea = state.overRemoveArea
                    state.overRemoveArea = false
                }
            }
            state.scrollLocked
        }
    }
}

/** Sets [listener] as the board's listener, with the remove-area callbacks the fork gives it. */
fun BoardView.setRemovableBoardListener(listener: RemovableBoardListener) {
    val state = touchState()
    state.removeListener = listener
    setBoardListener(object : BoardView.BoardListener by listener {
        override fun onItemDragEnded(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
            val item = getAdapter(toColumn)?.itemList?.getOrNull(toRow)
            when {
                state.droppedOnRemoveArea && item != null -> {
                    state.droppedOnRemoveArea = false
                    listener.onItemRemoved(item, toColumn, toRow)
                }
                fromColumn == toColumn && fromRow == toRow -> {
                    listener.onItemCanceled(item, toColumn, toRow)
                    listener.onItemDragEnded(fromColumn, fromRow, toColumn, toRow)
                }
                else -> listener.onItemDragEnded(fromColumn, fromRow, toColumn, toRow)
            }
        }
    })
}

/** The empty-state views of the columns added by the fork's addColumn/insertColumn. */
private val emptyViews = WeakHashMap<DragItemRecyclerView, View>()

/** Shows or hides this column's empty-state view (if it has one). */
fun DragItemRecyclerView.showEmptyView(show: Boolean) {
    emptyViews[this]?.visibility = if (show) View.VISIBLE else View.GONE
}

/** The layout that holds the columns side by side (null while the board has none). */
val BoardView.columnLayout: android.view.ViewGroup?
    get() = if (columnCount == 0) null else getRecyclerView(0).parent?.parent as? android.view.ViewGroup

/** The index of the column that shows [list], or -1. */
fun BoardView.columnOfList(list: RecyclerView): Int = (0 until columnCount).indexOfFirst { getRecyclerView(it) === list }

/** The space, in pixels, below each new column. */
fun BoardView.setBottomMargin(margin: Int) {
    settings().bottomMargin = margin
}

/** The fork's per-board column settings: the column container's layout and its least height. */
private class ColumnSettings {
    var layout = 0
    var minimalHeight = 0
    var bottomMargin = 0
}

private val columnSettings = WeakHashMap<BoardView, ColumnSettings>()

private fun BoardView.settings(): ColumnSettings = columnSettings.getOrPut(this) { ColumnSettings() }

/** The layout (a vertical LinearLayout) whose background and padding each new column's container takes. */
fun BoardView.setBoardLayout(@androidx.annotation.LayoutRes layout: Int) {
    settings().layout = layout
}

/** The least height, in pixels, of each new column. */
fun BoardView.setMinimalColumnHeight(height: Int) {
    settings().minimalHeight = height
}

/** A column added by the fork's addColumn/insertColumn: its list and header. */
class BoardColumn(val list: DragItemRecyclerView, private val header: View?) {
    /** Calls [listener] with the header and the column's item count now and whenever the items change. */
    fun setHeaderListener(listener: (View, Int) -> Unit): BoardColumn {
        val adapter = list.adapter ?: return this
        val header = header ?: return this
        onItemsChanged(adapter) { listener(header, adapter.itemCount) }
        return this
    }
}

private fun onItemsChanged(adapter: RecyclerView.Adapter<*>, block: () -> Unit) {
    block()
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = block()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = block()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = block()
    })
}

/**
 * The fork's addColumn: [emptyView] shows below the header while the column has no items, and
 * [disableReorderWhenDragging] keeps the column's items in place while an item is dragged over it.
 */
fun BoardView.addColumn(
    adapter: DragItemAdapter<*, *>, header: View?, columnDragView: View?, emptyView: View?,
    hasFixedItemSize: Boolean, disableReorderWhenDragging: Boolean, layoutManager: RecyclerView.LayoutManager,
): BoardColumn = insertColumn(adapter, columnCount, header, columnDragView, emptyView, hasFixedItemSize,
    disableReorderWhenDragging, layoutManager)

/** The fork's insertColumn at [index]; the rest as [addColumn]. */
fun BoardView.insertColumn(
    adapter: DragItemAdapter<*, *>, index: Int, header: View?, columnDragView: View?, emptyView: View?,
    hasFixedItemSize: Boolean, disableReorderWhenDragging: Boolean, layoutManager: RecyclerView.LayoutManager,
): BoardColumn {
    val properties = ColumnProperties.Builder.newBuilder(adapter).setLayoutManager(layoutManager)
        .setHasFixedItemSize(hasFixedItemSize).setHeader(header).setFooter(emptyView)
        .setColumnDragView(columnDragView).build()
    insertColumn(index, properties)
    // 1.7.3 appends the new header and footer to its lists; the fork keeps them at the column's index.
    for (name in listOf("mHeaders", "mFooters")) {
        @Suppress("UNCHECKED_CAST")
        val views = BoardView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as MutableList<View>
        views.add(index, views.removeAt(views.size - 1))
    }
    val list = getRecyclerView(index) as DragItemRecyclerView
    list.setDisableReorderWhenDragging(disableReorderWhenDragging)
    (list.parent as? android.view.ViewGroup)?.let { column ->
        val settings = settings()
        column.minimumHeight = settings.minimalHeight
        (column.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.bottomMargin = settings.bottomMargin
        if (settings.layout != 0) {
            val template = View.inflate(context, settings.layout, null)
            column.background = template.background
            column.setPadding(template.paddingLeft, template.paddingTop, template.paddingRight, template.paddingBottom)
        }
    }
    if (emptyView != null) emptyViews[list] = emptyView
    if (emptyView != null) onItemsChanged(adapter) {
        emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }
    return BoardColumn(list, header)
}

/** Keeps the items of [column] in place while an item is dragged over it. */
fun BoardView.disableReorderWhenDraggingForColumn(column: Int) {
    (getRecyclerView(column) as DragItemRecyclerView).setDisableReorderWhenDragging(true)
}

/** Ends a running item drag as a cancelled touch would (the item drops where it is). */
fun BoardView.stopDragging() {
    if (!isDragging) return
    val now = android.os.SystemClock.uptimeMillis()
    val cancel = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
    onTouchEvent(cancel)
    cancel.recycle()
}

/** Drops the board's columns, listeners and the settings kept for it. */
fun BoardView.release() {
    clearBoard()
    setBoardListener(null)
    setBoardCallback(null)
    scrollListeners.remove(this)
    columnSettings.remove(this)
    touchStates.remove(this)
    setOnTouchListener(null)
}
