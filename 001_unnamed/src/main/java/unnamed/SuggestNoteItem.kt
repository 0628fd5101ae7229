package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/** A suggested note row: the note, its contact's avatar, call number and the divider under it. */
data class SuggestNoteItem(
    val noteUuid: String,
    val contactUuid: String,
    val text: String,
    val key: IconState,
    val subtitle: String,
    val content: String,
    val phoneNumber: String,
) {
    var isDividerVisible: Boolean = true
}
