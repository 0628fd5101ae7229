/*
 * Extension helpers that decide whether a business card may be published and build its card URL,
 * its web-view URL and the SMS text that carries the URL.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import android.content.Context
import com.tormetia.leader.R

fun BusinessCard.isReadyForPublish() = hasRequiredFields()

fun BusinessCard.getUrl() = buildCardUrl()

fun BusinessCard.getWebUrl() = buildWebUrl()

/**
 * All six checks must pass. A null phones list or email fails, and at least one phone needs a
 * non-blank number. fullName and businessName only need to be non-null and may be blank.
 */
fun BusinessCard.hasRequiredFields(): Boolean {
    if (
        workspaceId.isNotBlank() &&
        slug.isNotBlank() &&
        fullName != null &&
        businessName != null &&
        phones?.any { it.number.isNotBlank() } == true &&
        email?.isNotBlank() == true
    ) {
        return true
    }
    return false
}

fun BusinessCard.buildCardUrl(): String {
    // PREVIEW links use the token and PUBLISH links use the slug.
    return when (this.mode) {
        Mode.PREVIEW -> "https://cards.example/${this.token}"
        Mode.PUBLISH -> "https://cards.example/${this.slug}"
    }
}

fun BusinessCard.buildWebUrl(): String {
    return "${buildCardUrl()}?isLanguageSelectionHidden=true&webview=true"
}

fun buildSmsLink(
    context: Context,
    card: BusinessCard,
    message: String,
    hasSubscription: Boolean
): String {
    // The SMS body is built first and then passed, with hasSubscription, to
    // appendSubscriptionHint.
    return appendSubscriptionHint(context, buildSmsBody(context, message, card), hasSubscription)
}

fun buildSmsBody(
    context: Context,
    message: String,
    card: BusinessCard
): String {
    return buildString {
        // A blank or whitespace-only message falls back to the localized default text.
        append(message.ifBlank { null } ?: context.getLocalizedString(R.string.business_card_sms_message_default))
        append("\n")
        append(card.getUrl())
    }
}
