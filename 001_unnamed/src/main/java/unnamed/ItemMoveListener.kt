/*
 * Callback reporting that an item moved, identified by the ids of both positions.
 */
package unnamed

interface ItemMoveListener {
    fun onItemMoved(fromId: String, toId: String)
}
