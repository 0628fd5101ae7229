package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/**
 * Empty when details or its tags are null.
 */
internal fun Contact.getTagNames(): List<String> = details?.tags?.map { it.name } ?: emptyList()

internal fun Contact.hasTags(): Boolean = tags.isNotEmpty()

/**
 * The last argument is true only for contacts tagged "Vip".
 */
internal fun Contact.buildDisplayItem(contactDisplayUtils: ContactDisplayUtils): IconState =
    contactDisplayUtils.getAvatar(
        photoUri,
        name,
        phoneNumber,
        containsTag(tags, "Vip"),
    )
