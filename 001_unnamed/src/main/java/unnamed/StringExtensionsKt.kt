/*
 * Cuts a string to maxLength characters, or returns it unchanged when the limit is negative or
 * longer than the string; "abc".truncate(2) gives "ab", truncate(5) gives "abc".
 */
package unnamed

fun String.truncate(maxLength: Int): String {
    return if (maxLength in 0..length) {
        substring(0, maxLength)
    } else {
        this
    }
}
