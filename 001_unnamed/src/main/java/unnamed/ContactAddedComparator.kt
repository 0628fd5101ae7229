/*
 * Orders contacts by boardItemCreatedAt, newest first, with a null time treated as 0.
 */
package unnamed

// Newest first
internal class ContactAddedComparator : Comparator<ContactItem3> {
    override fun compare(h1: ContactItem3, h2: ContactItem3): Int =
        (h2.boardItemCreatedAt ?: 0L).compareTo(h1.boardItemCreatedAt ?: 0L)
}
