/*
 * Gives "#" plus unpadded lowercase hex, so 255 gives "#ff" and -1 gives "#ffffffff".
 */
package unnamed

internal fun Int.toHex(): String = "#" + Integer.toHexString(this)
