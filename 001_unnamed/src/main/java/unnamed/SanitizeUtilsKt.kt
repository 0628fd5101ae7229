/*
 * Removes all characters except ASCII letters, digits, hyphen and underscore; the email variant
 * keeps only the text before '@'.
 */
package unnamed

val String.sanitize: String
    get() = sanitizeInput(this)

fun sanitizeInput(input: String): String = Regex("[^-_A-Za-z0-9]").replace(input, "")

fun sanitizeEmailLocalPart(email: String): String {
    val localPartEndIndex = email.indexOf('@')
    // An '@' at index 0 keeps the whole string, so "@x.com" becomes "xcom".
    val validEndIndex = if (localPartEndIndex > 0) localPartEndIndex else email.length
    return sanitizeInput(email.substring(0, validEndIndex))
}
