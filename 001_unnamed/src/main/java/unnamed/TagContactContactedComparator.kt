/*
 * Orders tag contacts by lastCallDate, newest first, with a null time counted as 0.
 */
package unnamed

// Newest first
internal class TagContactContactedComparator : Comparator<TagContactListItem> {
    override fun compare(h1: TagContactListItem, h2: TagContactListItem): Int =
        (h2.lastCallDate ?: 0L).compareTo(h1.lastCallDate ?: 0L)
}
