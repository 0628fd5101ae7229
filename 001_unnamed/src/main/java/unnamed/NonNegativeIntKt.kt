/*
 * Keeps zero and positive values; null and negatives, like -1, give null.
 */
package unnamed

fun Int?.nonNegativeOrNull(): Int? {
    if (this == null) return null
    return if (this < 0) null else this
}
