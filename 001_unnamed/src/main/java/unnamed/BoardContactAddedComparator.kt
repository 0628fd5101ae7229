/*
 * Orders board contacts by boardItemCreatedAt, newest first, with a null time treated as 0.
 */
package unnamed

// Newest first
internal class BoardContactAddedComparator : Comparator<BoardContact> {
    override fun compare(h1: BoardContact, h2: BoardContact): Int =
        (h2.boardItemCreatedAt ?: 0L).compareTo(h1.boardItemCreatedAt ?: 0L)
}
