/*
 * Cuts a string to maxLength characters, for example "hello".truncate(3) gives "hel". A negative
 * or oversized maxLength returns the string unchanged.
 */
package unnamed

fun String.truncate(maxLength: Int): String {
    return if (maxLength < 0 || maxLength > length) this else substring(0, maxLength)
}
