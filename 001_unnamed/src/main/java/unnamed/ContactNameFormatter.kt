/*
 * Picks display text, photos and icons for contacts and calls by taking the first non-empty value
 * from ordered fallbacks. Most methods chain orIfEmpty, so the leftmost non-empty candidate wins.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

import android.content.Context

import androidx.core.content.ContextCompat

import com.tormetia.leader.R

/** This text, or other when this is null or empty. */
infix fun String?.orIfEmpty(other: String): String = if (isNullOrEmpty()) other else this

internal object ContactNameFormatter {

    /**
     * Собирает имя пользователя, из нескольких возможных источников
     */
    fun buildName(
        name: String? = "",
        contactName: String? = "",
        suggestedName: String? = "",
        phone: String? = "",
        email: String = "",
    ): String {
        // The chain groups from the left, so suggested name wins over contact name, and that wins
        // over name. With suggestedName "", contactName null and name "Ann", the result is "Ann".
        val companyName = suggestedName orIfEmpty contactName.orEmpty() orIfEmpty name.orEmpty()
        val phoneName = phone?.unicodeFormatted() ?: ""
        // Only when all name sources are empty does the formatted phone, and then the email,
        // become the name.
        val fullName = companyName orIfEmpty phoneName orIfEmpty email
        return fullName
    }

    /**
     * Сравнивает локальный номер с номером контакта, пустые номера не совпадают
     */
    fun isSamePhone(localPhone: String, contactPhone: String) = localPhone.isNotEmpty() && localPhone == contactPhone

    /** The contact has a name of its own. */
    fun isNameComplete(contact: Contact) = contact.name.isNotBlank()

    /**
     * Prefers the contact's thumbnail over the caller's.
     */
    fun getCallerName(localCall: LocalCall): String = localCall.contactThumbnail orIfEmpty localCall.callerThumbnail

    /**
     * Order of preference is caller job title, then job title, then caller suggested name.
     */
    fun LocalCall.buildFullName(): String = callerJobTitle orIfEmpty jobTitle orIfEmpty callerSuggestName

    /**
     * A big spammer always gets the empty icon, even when tagged Vip; otherwise a tag titled Vip,
     * in any letter case, adds a gold border.
     */
    fun buildDisplayItem(localCall: LocalCall, context: Context): IconState =
        when {
            localCall.callerIsBigSpammer -> IconState.EmptyIcon
            localCall.tags.any { it.title.equals("Vip", ignoreCase = true) } -> IconState.UrlWithBorder(
                url = getCallerName(localCall),
                name = localCall.phoneNumber,
                borderColor = ContextCompat.getColor(context, R.color.gold),
            )

            else -> IconState.Url(
                url = getCallerName(localCall),
                name = localCall.phoneNumber,
            )
        }
    /**
     * The phone is used only when no full name exists, the contact name is empty and a phone
     * number is present.
     */
    fun getDisplayName(localCall: LocalCall): String =
        localCall.buildFullName().ifEmpty {
            if (localCall.contactName.isEmpty() && localCall.phoneNumber.isNotEmpty()) {
                // A formatted phone equal to this literal gives an empty name rather than a
                // formatted one.
                localCall.formattedPhone.takeIf { it != "00000000000000000000" }?.unicodeFormatted() ?: ""
            } else {
                ""
            }
        }

    /**
     * The raw phone number is preferred; the formatted one is used only when it is empty.
     */
    fun getFormattedPhone(localCall: LocalCall): String = localCall.phoneNumber orIfEmpty localCall.formattedPhone.unicodeFormatted()

    /**
     * The contact photo wins, then photo, then the empty string.
     */
    fun pickPhoto(photo: String?, contactPhoto: String?): String =
        contactPhoto orIfEmpty (photo ?: "")
}
