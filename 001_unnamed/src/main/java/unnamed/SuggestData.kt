package unnamed

/**
 * noteCount and fileCount are held apart from the related-item lists, so they need not equal those
 * list sizes.
 */
data class SuggestData(
    val tags: List<SuggestTag>,
    val contacts: List<SuggestContact>,
    val notesWithContact: List<ContactRelatedItem>,
    val noteCount: Int,
    val filesWithContact: List<ContactRelatedItem>,
    val fileCount: Int
)
