package unnamed

// Newest first
internal class BoardContactContactedComparator : Comparator<BoardContact> {
    /**
     * Orders by lastCallDate descending; null counts as 0, so it sorts after every positive time.
     */
    override fun compare(h1: BoardContact, h2: BoardContact): Int =
        (h2.lastCallDate ?: 0L).compareTo(
            h1.lastCallDate ?: 0L
        )
}
