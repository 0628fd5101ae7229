package unnamed

/**
 * Where the board scrolls once it is loaded again: the column [columnId] and, in it, the contact
 * [contactUuid]; [contactUuids] are all the contacts of the move that led there, and [indexes] their
 * positions in the column once it is known.
 */
data class ScrollTarget(
    val contactUuid: String,
    val columnId: String,
    val contactUuids: List<String> = listOf(contactUuid),
    val indexes: List<Int> = emptyList()
) {
    val hasIndexes: Boolean get() = indexes.isNotEmpty()
}
