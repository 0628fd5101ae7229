/*
 * Immutable holder for suggestion results: tags, contacts, and the note and file contact lists
 * with their counts.
 */
package unnamed

data class SuggestData(
    val tags: List<Tag>,
    val contacts: List<SuggestionItem>,
    val notesWithContact: List<Contact>,
    val noteCount: Int,
    val filesWithContact: List<Contact>,
    val fileCount: Int
)
