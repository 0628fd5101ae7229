package unnamed

import ai.sync.calls.logging.AppLogger
import android.os.Bundle
import io.reactivex.rxjava3.core.Observable

/**
 * Holds the contact link of one screen and registers itself with [ActiveContactLink].
 *
 * This class is also able to save its value to a bundle and restore it from one.
 */
data class ContactLinkChanges(
    val activeContactLink: ActiveContactLink,
    val argLink: ContactLink? = null
) {
    private val storage = BundleLinkStorage()

    /**
     * With an argument link, subscribers get it at once; without one, nothing is emitted until
     * setLink.
     */
    private val linkSubject: BehaviorRelay2<ContactLink> =
        if (argLink != null) BehaviorRelay2.createDefault(argLink)
        else BehaviorRelay2.create()

    /**
     * Repeats of an equal link are dropped, so restoring the current link emits nothing new.
     */
    val changes: Observable<ContactLink> = linkSubject.distinctUntilChanged().hide()

    /**
     * Null until the first link is set.
     */
    val currentLink get() = linkSubject.value

    fun clear() {
        AppLogger.logInfo(TAG, "clear:${hashCode()}")
        // Only detaches from activeContactLink; the held link and its subscribers stay.
        activeContactLink.link = null
    }

    /**
     * This block must stay below the properties, since setLink needs linkSubject already built.
     */
    init {
        AppLogger.logInfo(TAG, "ContactLinkChanges init activeContactLink lastChange:${activeContactLink.lastChange}")

        activeContactLink.link = this
        val lastLink = activeContactLink.lastChange
        // Take over the last change only when it belongs to the same workspace as the argument link
        if (lastLink != null && lastLink.argLink?.workspaceId == argLink?.workspaceId) {
            setLink(lastLink.contactLink)
        }
    }

    /**
     * Emits [contactLink] to the listeners of [changes].
     */
    fun setLink(contactLink: ContactLink) {
        AppLogger.logInfo(TAG, "onContactLinkChanged:${hashCode()} :: $contactLink")
        linkSubject.accept(contactLink)
    }

    /**
     * Restores the active link from saved state information.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle or a bundle without the key leaves the link unchanged.
        val restoredLink = savedInstanceState?.let(storage::readLink) ?: return
        AppLogger.logInfo(TAG, "onRestore:${hashCode()} :: $restoredLink")
        setLink(restoredLink)
    }

    /**
     * Saves the current link to the provided bundle.
     */
    fun saveState(outState: Bundle) {
        AppLogger.logInfo(TAG, "onSave:${hashCode()}")
        // Nothing is written until a link exists, so a later restore emits nothing.
        currentLink?.let { storage.writeLink(outState, it) }
    }


    /**
     * Reads and writes the link value in a bundle.
     */
    class BundleLinkStorage {

        fun writeLink(out: Bundle, link: ContactLink) {
            out.putParcelable(STATE_LINK, link)
        }

        fun readLink(input: Bundle): ContactLink? {
            return input.getParcelable(STATE_LINK)
        }

    }

    public companion object {
        private const val TAG = "ContactLinkChanges"

        private const val STATE_LINK = "contact-link"
    }
}
