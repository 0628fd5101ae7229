/*
 * Maps a null or empty list to null and returns any other list unchanged.
 */
package unnamed

fun <T> List<T>?.nonEmptyOrNull(): List<T>? = if (this.isNullOrEmpty()) null else this
