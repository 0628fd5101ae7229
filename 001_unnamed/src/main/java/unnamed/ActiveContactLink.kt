package unnamed

/**
 * The contact link of the screen that is showing now, shared app-wide. A move of that screen's
 * contact is kept as the last change, so the screen that opens next in the same workspace can
 * take it over.
 */
class ActiveContactLink : MoveCallback {

    /**
     * Set by each ContactLinkChanges when it is created; null once that screen clears it.
     */
    var link: ContactLinkChanges? = null

    var lastChange: Change? = null
        private set

    /**
     * argLink is the link the moving screen was opened with; contactLink is where it moved to.
     */
    data class Change(val argLink: ContactLink?, val contactLink: ContactLink)

    override fun onMoved(from: ContactLink, to: ContactLink) {
        lastChange = Change(link?.argLink, to)
        link?.setLink(to)
    }

    /**
     * Forgets the last change when it points at the removed contact.
     */
    fun unlinkContact(contactUuid: String) {
        if (lastChange?.contactLink?.contactUuid == contactUuid) {
            lastChange = null
        }
    }

    /**
     * Drops the screen link and the last change, as when the active workspace changes.
     */
    fun reset() {
        link = null
        lastChange = null
    }
}
