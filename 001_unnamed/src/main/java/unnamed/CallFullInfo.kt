/*
 * Combines a call with its contact, optional device card, note records and total call count, and
 * derives display text and flags from them. The display name goes through orDefault in order:
 * suggestName, the device card's jobTitle, then the contact name, with the formatted phone as the
 * last fallback.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

data class CallFullInfo(
    val call: CallInfo,
    val contact: Contact,
    val deviceContact: CardFlags?,
    val noteItems: List<ContactRecord>,
    val totalCallsCount: Int,
) {

    fun getCallTitle(): String {
        return getFullName().orDefault(call.formattedPhone)
    }

    fun callerLabel(context: Context): String {
        // Contacts flagged as big spammers show the localized dont_answer string instead of any
        // name or number.
        return if (contact.isBigSpammer) getLocalizedString(context, R.string.dont_answer) else getCallTitle()
    }

    fun getFullName(): String {
        return contact.suggestName.orDefault(deviceContact?.jobTitle ?: "").orDefault(contact.name)
    }

    fun getCompanyOrPosition(): String {
        return deviceContact?.companyName.orDefault("")
    }

    fun hasAnyName(): Boolean {
        return !deviceContact?.jobTitle.isNullOrEmpty() ||
            contact.suggestName.isNotEmpty() ||
            contact.name.isNotEmpty()
    }

    fun isUnsavedContact(): Boolean {
        // A contact counts as unsaved only if it is absent from the address book, its device card
        // is missing or hidden, and ContactNameFormatter2 reports it unnamed.
        val hasNoDeviceContact = !contact.existInAddressBook && (deviceContact == null || deviceContact.isHidden)
        return hasNoDeviceContact && ContactNameFormatter2.isUnnamed(contact)
    }

    fun isSingleCall(): Boolean {
        // A count of zero also counts as a single call.
        return totalCallsCount <= 1
    }

    fun isVip(): Boolean {
        // Matches a tag titled Vip in any letter case.
        return contact.tags.any { it.title.equals("Vip", ignoreCase = true) }
    }

}
