/*
 * Holds a contact's editable details for a call; showNameValidationError defaults to false.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

data class EditCallInfo(
    val contactUuid: String,
    val avatar: IconState,
    val name: String,
    val jobTitle: String,
    val company: String,
    val isBigSpammer: Boolean,
    val showNameValidationError: Boolean = false
)
