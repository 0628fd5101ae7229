/*
 * Extracts the first link made of the fixed base URL plus a 2 to 20 character slug of letters,
 * digits, dashes or underscores from an SMS. It returns the remaining text, the link and a
 * timestamp in seconds.
 */
package ai.sync.calls.assistant

import unnamed.DebugPurchasesSettings
import unnamed.millisToSeconds
import java.util.regex.Pattern

class BusinessCardParser(
    private val debugSettings: DebugPurchasesSettings
) {

    fun parseBusinessCard(msg: String, now: Long): SmsBusinessCardInfo? {
        return try {
            val link = findMatch(msg, baseUrl + BUSINESS_CARD_REGEX) ?: return null
            // Every occurrence of the link is removed, not only the first. A message with no
            // match, or any exception, gives null.
            val text = msg.replace(link, "")
            SmsBusinessCardInfo(text.trim(), link, toTimestamp(now))
        } catch (e: Exception) {
            null
        }
    }

    data class SmsBusinessCardInfo(val msg: String, val link: String, val receivedAt: Long)

    fun findMatch(msg: String, regEx: String): String? {
        val pattern = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(msg)
        /**
         * The loop returns on the first find, so later links are ignored, and matching ignores
         * case.
         */
        while (matcher.find()) {
            return matcher.group(0)
        }
        return null
    }

    val baseUrl: String
        get() = BASE_URL

    fun toTimestamp(now: Long): Long = now.millisToSeconds.toLong()

    companion object {
        private const val BASE_URL = "https://cards.example/"
        private const val BUSINESS_CARD_REGEX = "[-_A-Za-z0-9]{2,20}"
    }
}
