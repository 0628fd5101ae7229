/*
 * Callbacks a contact actions screen implements, on top of file events, for notes, tags, contacts
 * and phone actions.
 */
package unnamed

interface ContactActionsView3: FileEventListener {
    fun onNoteSaved()
    fun onTagsCleared()
    fun onContactsLoaded()
    fun deleteNote(noteUuid: String)
    fun applyTag(tag: Tag)
    fun openContactPhone(contactUuid: String, phone: String)
    fun copyContactPhone(contactUuid: String, phone: String)
}
