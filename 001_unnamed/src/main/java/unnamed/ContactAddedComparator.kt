package unnamed

// Newest first
internal class ContactAddedComparator : Comparator<ContactItem> {
    /**
     * Orders by lastUpdatedAt descending; null counts as 0, sorting after positive times.
     */
    override fun compare(h1: ContactItem, h2: ContactItem): Int =
        (h2.lastUpdatedAt ?: 0L).compareTo(h1.lastUpdatedAt ?: 0L)
}
