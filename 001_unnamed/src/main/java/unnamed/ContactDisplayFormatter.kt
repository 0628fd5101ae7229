/*
 * Builds the display strings and avatar state that contact rows show. Names fall back through a
 * chain of display name, then phone number (formatted through PhoneNumberHelper when asked), then
 * first email. Avatar state depends on spam and VIP flags, and secondary lines come from region
 * and country, the phone location, or job and company.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.ErrorLogger
import android.content.Context
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

class ContactDisplayFormatter(val phoneFormatter: PhoneNumberHelper, val context: Context) {

    companion object

    fun contactItemFor(contact: Contact?): IconState {
        // A null contact yields a Url state with empty thumbnail and name rather than an
        // EmptyIcon.
        if (contact == null) {
            return IconState.Url("", "")
        }
        return createContactItem(contact.thumbnailUrl, contact.getDisplayName(), contact.isBigSpammer, isVip(contact))
    }

    fun createContactItem(thumbnailUrl: String, name: String, isBigSpammer: Boolean, isVip: Boolean): IconState {
        // The spam flag wins over VIP, so a spammer tagged VIP still gets EmptyIcon; only non-spam
        // VIPs get the gold border.
        return if (isBigSpammer) {
            IconState.EmptyIcon
        } else if (isVip) {
            IconState.UrlWithBorder(thumbnailUrl, name, ContextCompat.getColor(context, R.color.gold))
        } else {
            IconState.Url(thumbnailUrl, name)
        }
    }

    fun firstPhoneNumber(contact: Contact?): String {
        return nameWithFormattedPhone(contact, contact?.phones?.firstOrNull().orEmpty())
    }

    fun nameWithFormattedPhone(contact: Contact?, phoneNumber: String): String {
        // The formatted phone is computed even when the display name will be used, and the first
        // email is the last fallback after both.
        val name = contact?.getDisplayName().orDefaultString(phoneFormatter.formatNumber(phoneNumber).wrapUnicode())
        val email = contact?.emails?.firstOrNull().orEmpty()
        return name.orDefaultString(email)
    }

    fun nameWithPhone(contact: Contact?, phoneNumber: String, formatNumber: Boolean): String {
        val phone = if (formatNumber) phoneFormatter.formatNumber(phoneNumber).wrapUnicode() else phoneNumber
        val name = contact?.getDisplayName().orDefaultString(phone)
        val email = contact?.emails?.firstOrNull().orEmpty()
        return name.orDefaultString(email)
    }

    fun nameWithFirstPhone(contact: Contact?, formatNumber: Boolean): String {
        return nameWithPhone(contact, contact?.phones?.firstOrNull() ?: "", formatNumber)
    }

    fun composeName(suggestName: String?, name: String?, phoneNumber: String, formatNumber: Boolean): String {
        // suggestName takes priority over name, and the phone, formatted or raw, is used only when
        // neither yields a name.
        val fullName = suggestName.orDefaultString(name ?: "")
        val phone = if (formatNumber) phoneFormatter.formatNumber(phoneNumber).wrapUnicode() else phoneNumber
        return fullName.orDefaultString(phone)
    }

    fun titleOrPhone(contact: Contact?, phoneNumber: String): String {
        val subtitle = subtitleFromNames(contact)
        // Uses the phone's location description only when the contact has neither region nor
        // country; a null description becomes an empty string.
        return if (subtitle.isNotEmpty()) subtitle else phoneFormatter.getLocationDescription(phoneNumber).orEmpty()
    }

    fun subtitleFromNames(contact: Contact?): String {
        // Null region or country parts are dropped, so one part gives that part alone and a null
        // contact gives an empty string.
        return listOfNotNull(contact?.geospace?.region, contact?.geospace?.country).joinToString(separator = " ")
    }

    fun isVip(contact: Contact?): Boolean {
        // Matches any tag whose title contains "Vip" in any letter case, for example "VIP client";
        // a null contact or null tags give false.
        return contact?.tags?.any { it.title.contains("Vip", ignoreCase = true) } ?: false
    }

    fun jobAndCompany(job: String, company: String): String {
        return when {
            job.isNotBlank() && company.isNotBlank() -> {
                try {
                    context.getLocalizedString(R.string.job_at_company, job, company)
                } catch (e: Exception) {
                    ErrorLogger.instance.logError("Error", "Error", e)
                    // This path is reached only when job and company are both non-blank, so it
                    // returns job; the company branch inside ifBlank does not run here.
                    return job.ifBlank { if (company.isNotBlank()) company else "" }
                }
            }
            job.isNotBlank() -> job
            company.isNotBlank() -> company
            else -> ""
        }
    }

    fun primaryDisplayText(contact: Contact): String {
        return when {
            contact.getDisplayJobTitle().isNotEmpty() -> contact.getDisplayJobTitle()
            // A phone is shown only when a display name exists and there is at least one phone,
            // and only when no job title is present.
            contact.getDisplayName().isNotEmpty() && contact.phones.isNotEmpty() -> {
                val phone = contact.phones.first()
                // The literal all-zero number yields an empty string instead of a formatted
                // number.
                if (phone == "00000000000000000000") "" else phone.let(phoneFormatter::formatNumber).wrapUnicode()
            }
            else -> ""
        }
    }
}
