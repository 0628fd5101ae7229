/*
 * Builds the display text and avatar state for a Contact through three public wrappers over
 * private builders. Each text value is a chain of orDefaultString fallbacks: suggested values come
 * before stored ones, and the combined job-and-company text comes before either part alone.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.content.Context
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

fun Contact.getDisplayName(): String {
    return buildDisplayName()
}

fun Contact.getAvatarState(context: Context): IconState {
    return buildAvatarState(context)
}

fun Contact.getFullDisplayText(contactDisplayUtils: ContactDisplayFormatter): String {
    return buildFullDisplayText(contactDisplayUtils)
}

private fun Contact.buildDisplayName(): String {
    // Tried in order: suggested name, then name, then the first phone, with an empty string when
    // there are no phones.
    return suggestName.orDefaultString(name)
            .orDefaultString(phones.firstOrNull().orEmpty())
}

private fun Contact.buildAvatarState(context: Context): IconState {
    // A big-spammer flag wins over VIP, so a spammer tagged Vip still gets the empty icon.
    if (isBigSpammer) {
        return IconState.EmptyIcon
    }
    return if (isVip()) {
        IconState.UrlWithBorder(thumbnailUrl, name, ContextCompat.getColor(context, R.color.gold))
    } else {
        IconState.Url(thumbnailUrl, name)
    }
}

private fun Contact.isVip(): Boolean {
    // Any tag titled "Vip", "VIP" or "vip" marks the contact, because the title match ignores
    // case.
    return tags.any { it.title.equals("Vip", ignoreCase = true) }
}

private fun Contact.getDisplayCompany(): String {
    return suggestCompany.orDefaultString(company)
}

private fun Contact.getDisplayJob(): String {
    return suggestJobTitle.orDefaultString(jobTitle)
}

private fun Contact.getCompanyAndJob(contactDisplayUtils: ContactDisplayFormatter): String {
    return contactDisplayUtils.jobAndCompany(getDisplayJob(), getDisplayCompany())
}

private fun Contact.buildFullDisplayText(contactDisplayUtils: ContactDisplayFormatter): String {
    // Tried in order: the formatter's job-and-company text, then the company alone, then the job
    // alone.
    return getCompanyAndJob(contactDisplayUtils)
            .orDefaultString(getDisplayCompany())
            .orDefaultString(getDisplayJob())
}
