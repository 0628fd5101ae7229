/*
 * Builds a note suggestion row from a contact using only its first note. The title is the note's
 * first line. The body is a localized string holding the first phone number and the note's
 * modified time.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

class SuggestNoteItemConverter(
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val context: Context
) {
    fun convert(contact: Contact): SuggestNoteItem {
        // A contact with no notes still converts; the id, title, time text and content all become
        // empty strings.
        val note = contact.notes.getOrNull(0)
        val id = note?.uuid.orEmpty()
        val contactId = contact.uuid
        // Only the first line is kept; for example, "Call back\nabout offer" gives "Call back".
        val name = note?.content?.lineSequence()?.firstOrNull().orEmpty()
        val icon = contactDisplayUtils.createContactItem(contact.thumbnailUrl, "", false, false)
        val body = context.getLocalizedString(
            R.string.title_search_note,
            contactDisplayUtils.firstPhoneNumber(contact),
            note?.let { it.createdAt.formatLastModified(it.updatedAt) }.orEmpty()
        )
        // The message is built inside a lambda, so the string is formed only if the logger calls
        // it.
        Logger.log(LogCategory.CONTACTS, { buildLogMessage(body, contact) })
        return SuggestNoteItem(id, contactId, name, icon, body, note?.content.orEmpty(), contactDisplayUtils.firstPhoneNumber(contact))
    }

    private fun buildLogMessage(
        title: String,
        contact: Contact
    ): String {
        return """convert SuggestNoteItem contact :: $title::$contact"""
    }
}
