/*
 * Read-only view of a contact: name, job title and photo IconState.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

interface ContactDisplay {
    val name: String
    val jobTitle: String
    val photoUrl: IconState
}
