/*
 * Orders contacts by lastCallDate, newest first, with a null time treated as 0.
 */
package unnamed

// Newest first
internal class ContactContactedComparator : Comparator<ContactItem3> {
    override fun compare(h1: ContactItem3, h2: ContactItem3): Int =
        (h2.lastCallDate ?: 0L).compareTo(h1.lastCallDate ?: 0L)
}
