/*
 * Callbacks for shared contacts; both default to doing nothing.
 */
package unnamed

import android.content.Context

interface ShareContactListener {

    fun onContactShared(shareContact: ShareContact) {}
    fun onContactsShared(shareContacts: List<ShareContact>) {}

    fun getContext(): Context {
        // Casts the implementer itself, so an implementation that is not a Context throws
        // ClassCastException here.
        return this as Context
    }
}
