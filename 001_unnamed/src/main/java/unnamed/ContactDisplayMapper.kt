/*
 * Turns a Contact, optionally paired with a device contact, into a SimilarContactItem row and its
 * avatar icon state. toContactRow calls buildAvatar, which picks the image source and hands off to
 * avatarFor, where the spammer and VIP flags choose the icon variant.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.content.Context
import com.tormetia.leader.R

class ContactDisplayMapper(
    private val context: Context,
    private val contactDisplayUtils: ContactDisplayFormatter
) {

    fun buildAvatar(contact: Contact, deviceContact: SimpleDeviceContact?): IconState {
        val remoteAvatar = contact.thumbnailUrl
        val deviceAvatar = deviceContact?.avatar
        // The remote thumbnail goes to orIfEmpty with the device avatar, or an empty string when
        // there is no device contact, as the alternative; isVip is false here, so the
        // gold-bordered variant is reached only when avatarFor is called directly.
        return avatarFor(
            thumbnailUrl = remoteAvatar.orIfEmpty(deviceAvatar ?: ""),
            name = contact.getDisplayName(),
            isBigSpammer = contact.isBigSpammer,
            isVip = false,
        )
    }

    fun avatarFor(
        thumbnailUrl: String,
        name: String,
        isBigSpammer: Boolean,
        isVip: Boolean
    ) = when {
        // Checked first, so a contact flagged as both spammer and VIP still gets EmptyIcon.
        isBigSpammer -> IconState.EmptyIcon
        isVip -> IconState.UrlWithBorder(thumbnailUrl, name, context.getColor2(R.color.gold))
        else -> IconState.Url(thumbnailUrl, name)
    }

    /**
     * Uses the first phone, or an empty string when there is none. A missing uuid is replaced with
     * a generated one, but isNew reads the original uuid, so such a row is still marked new.
     * nameType is true only when the contact is absent from the address book, no device contact
     * was given and isNameComplete accepts it; contactId prefers the address book lookup key over
     * the device one.
     */
    fun toContactRow(
        contact: Contact,
        deviceContact: SimpleDeviceContact? = null,
    ) = contact.phones.firstOrNull().let { phoneNumber ->
        SimilarContactItem(
            uuid = contact.uuid.ifEmpty { generateUuid() },
            anchorUuid = contact.anchorContactId,
            phoneNumber = phoneNumber ?: "",
            phoneNumbers = contact.phones,
            avatar = buildAvatar(contact, deviceContact),
            name = contact.name,
            contactName = contactDisplayUtils.nameWithFirstPhone(contact, formatNumber = true),
            isBigSpammer = contact.isBigSpammer,
            isAttrNotShow = contact.isAttrNotShow,
            nameType = !contact.isExistInAddressBook && deviceContact == null &&
                ContactNameFormatter.isNameComplete(contact),
            jobTitle = contact.suggestJobTitle.orIfEmpty(contact.jobTitle),
            contactId = contact.addressBookContactLookupKey ?: deviceContact?.lookupKey,
            isNew = contact.uuid.isEmpty(),
        )
    }
}
