/*
 * Holds suggested tags, contacts, notes and files; note and file counts are strings, each with its
 * own show-all flag.
 */
package unnamed

data class SuggestInfoDM(
    val tags: List<TagItem>,
    val contacts: List<ContactListItem>,
    val notes: List<SuggestNoteItem>,
    val notesCount: String,
    val showAllNotesBtn: Boolean,
    val files: List<SuggestFileItem>,
    val filesCount: String,
    val showAllFilesBtn: Boolean
)
