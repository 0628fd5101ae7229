/*
 * Orders tag contacts by boardItemCreatedAt, newest first, with a null time counted as 0.
 */
package unnamed

// Newest first
internal class TagContactAddedComparator : Comparator<TagContactListItem> {
    override fun compare(h1: TagContactListItem, h2: TagContactListItem): Int =
        (h2.boardItemCreatedAt ?: 0L).compareTo(h1.boardItemCreatedAt ?: 0L)
}
