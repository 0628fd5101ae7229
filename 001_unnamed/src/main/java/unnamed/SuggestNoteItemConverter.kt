package unnamed

import android.content.Context
import com.tormetia.leader.R

class SuggestNoteItemConverter(
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val context: Context
) {
    fun convert(contact: Contact): BoardColumnItem {
        // Only the first note is used. A contact without notes yields an empty id, title and
        // content rather than failing.
        val note = contact.notes.getOrNull(0)
        val id = note?.uuid.orEmpty()
        val contactId = contact.uuid
        val name = note?.let { NoteTitleFormatter.formatTitle(note) }.orEmpty()
        val icon = contactDisplayUtils.createContactItem(contact.thumbnailUrl, "", false, false)
        val body = context.getLocalizedString(
            R.string.title_search_note,
            contactDisplayUtils.firstPhoneNumber(contact),
            formatLastModified(note?.updatedAt, note?.createdAt)
        )
        Logger.log(LogCategory.CONTACTS, { buildLogMessage(body, contact) })
        return BoardColumnItem(id, contactId, name, icon, body, note?.content.orEmpty())
    }

    private fun buildLogMessage(
        title: String,
        contact: Contact
    ): String {
        return """convert SuggestNoteItem contact :: $title::$contact"""
    }
}
