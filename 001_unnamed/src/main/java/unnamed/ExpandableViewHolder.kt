package unnamed

import ai.sync.calls.board.expandable.ExpandableLayout

/**
 * A row holder of a BoardColumnDelegate list; its expandable layout (null when the row has none)
 * is collapsed when another row expands.
 */
interface ExpandableViewHolder {
    val expandableLayout: ExpandableLayout?
}
