/*
 * Turns a contact's tags and its flags into list values and an icon item.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/**
 * The titles of the contact's tags, in their order.
 */
internal fun Contact.getTagNames(): List<String> = tags.map { it.title }

internal fun Contact.hasTags(): Boolean = tags.isNotEmpty()

/**
 * The VIP flag comes from the formatter, not from the contact itself.
 */
internal fun Contact.buildDisplayItem(contactDisplayUtils: ContactDisplayFormatter): IconState =
    contactDisplayUtils.createContactItem(
        thumbnailUrl,
        name,
        isBigSpammer,
        contactDisplayUtils.isVip(this),
    )
