package unnamed

// Newest first
internal class ContactContactedComparator : Comparator<ContactItem> {
    /**
     * Orders by createdAt descending; null counts as 0, sorting after positive times.
     */
    override fun compare(h1: ContactItem, h2: ContactItem): Int =
        (h2.createdAt ?: 0L).compareTo(h1.createdAt ?: 0L)
}
