/*
 * Picks an array element deterministically from a string's hash; the array must be non-empty.
 */
package unnamed

import kotlin.math.abs

fun IntArray.pickByHash(text: String?): Int {
    val index = abs(text.hashCode()) % size
    return this[index]
}
