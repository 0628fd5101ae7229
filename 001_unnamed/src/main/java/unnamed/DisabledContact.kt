/*
 * Value holder pairing a contact's name and phone with an icon.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

data class DisabledContact(
    val name: String,
    val phone: String,
    val icon: IconState
)
