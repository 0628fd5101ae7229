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
@android.annotation.SuppressLint("ClickableViewAccessibility")
fun BoardView.setScrollingEnabled(enabled: Boolean) {
    setOnTouchListener(if (enabled) null else View.OnTouchListener { _, _ -> true })
}
