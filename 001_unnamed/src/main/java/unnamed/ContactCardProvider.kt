/*
 * Exposes what a contact card needs: a display name and an optional icon state.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

interface ContactCardProvider {

    val displayName: String
    val contactCard: IconState?
}
