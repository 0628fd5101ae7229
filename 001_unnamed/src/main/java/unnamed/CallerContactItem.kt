package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/** A caller's list row (ContactMapper3.toModel): the contact summary and whether it had exactly one call. */
data class CallerContactItem(
    val contactUuid: String,
    val workspaceId: String?,
    val icon: IconState,
    val name: String,
    val position: String,
    val company: String,
    val phone: String,
    val spamCount: Int,
    val bigSpammer: Boolean,
    val isCaller: String,
    val inAddressBook: Boolean,
    val isOneCall: Boolean,
)
