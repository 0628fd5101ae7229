/*
 * Pairs a contact's uuid, icon and name for a list, using the uuid as its id.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

class ContactListItem(
    val contactUuid: String,
    val icon: IconState,
    val name: String
) : Identifiable {
    override val id: String
        get() = contactUuid
}
