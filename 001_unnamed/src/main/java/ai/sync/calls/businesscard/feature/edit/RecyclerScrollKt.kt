/*
 * Conditional scroll helpers for a RecyclerView with a LinearLayoutManager; each scrolls only
 * depending on the last completely visible item, and the first two functions simply delegate.
 */
package ai.sync.calls.businesscard.feature.edit

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun scrollToPositionIfLastVisible(recyclerView: RecyclerView, scrollPosition: Int) {
    scrollToPositionIfBeforeLastVisible(recyclerView, scrollPosition)
}

fun scrollAheadOfPosition(recyclerView: RecyclerView, itemPosition: Int, offset: Int) {
    scrollAheadOfPositionByOffset(recyclerView, itemPosition, offset)
}

fun scrollAheadOfPositionByOffset(recyclerView: RecyclerView, itemPosition: Int, offset: Int) {
    val layoutManager = recyclerView.layoutManager!!

    // Example: last fully visible item 4, itemPosition 4 and offset 2 scroll to position 6; a
    // missing or non-linear layout manager throws.
    if ((layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() <= itemPosition) {
        recyclerView.scrollToPosition(itemPosition + offset)
    }
}

fun scrollToPositionIfBeforeLastVisible(recyclerView: RecyclerView, scrollPosition: Int) {
    val layoutManager = recyclerView.layoutManager!!

    // Scrolls only when the target is at or before the last fully visible item.
    if ((layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() >= scrollPosition) {
        recyclerView.scrollToPosition(scrollPosition)
    }
}
