/*
 * Maps contact-data results back onto the requested ShareContacts. A contact takes its data's
 * first email address only when that address is non-blank, and otherwise keeps its own. Output
 * follows the input collapsed by uuid, and uuids that appear only in the data are ignored.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

// Replaces each contact's email with the first email found in its contact data
internal class ContactMatchMapper(private val contacts: List<ShareContact>) : Function<Map<String, ContactExtendedData>, List<ShareContact>> {
    override fun apply(t: Map<String, ContactExtendedData>): List<ShareContact> {
        val contactMap = contacts.associateBy { it.uuid }
        val contactsWithEmail = t.map { entry -> entry.key to entry.value.emails.firstOrNull()?.address }
            .filter { (_, email) -> email.isNullOrBlank().not() }
            .map { (uuid, email) -> uuid to contactMap[uuid]?.copy(email = email) }
            .filter { (_, contact) -> contact != null }
            .toMap()

        return contactMap.map { (uuid, item) ->
            uuid to (contactsWithEmail[uuid] ?: item)
        }.map { (_, contact) -> contact }
    }
}
