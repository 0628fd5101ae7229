// Stand-in for a name that draglistview 1.7.3 (served) lacks: com.woxthebox.draglistview.CopyableDragItem,
// a board item that keeps an id unique to the board and can hand out a copy of itself (what a column
// gives back when an item is dragged out of it).
package com.woxthebox.draglistview

interface CopyableDragItem {
    /** The id the column adapters report as the item's unique id (DragItemAdapter.getUniqueItemId). */
    var uniqueId: Long

    fun copyItem(): CopyableDragItem
}
