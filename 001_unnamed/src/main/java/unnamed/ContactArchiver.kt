/*
 * A single callback that archives contacts by UUID, with an optional column id that defaults to
 * null.
 */
package unnamed

interface ContactArchiver {
    fun onArchiveContacts(contactUuids: List<String>, removeColumnId: String? = null)
}
