/*
 * Holds a caller's contact data for display and lookup: icon state, name, position, company, raw
 * and normalized phone, and spam count.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/**
 * Only workspaceId and addressBookContactLookupKey may be null; every other field must be
 * supplied.
 */
class CallerContact2(
    val contactUuid : String,
    val workspaceId : String?,
    val callerIcon: IconState,
    val name: String,
    val position: String,
    val phone: String,
    val normalizedPhone: String,
    val spamCount: Int,
    val isBigSppammer: Boolean,
    val company: String,
    val isContactFromServer : Boolean,
    val addressBookContactLookupKey : String?
)
