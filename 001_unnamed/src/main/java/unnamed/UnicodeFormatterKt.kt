/*
 * Wraps the string in Unicode directionality marks using BidiFormatter's default instance.
 */
package unnamed

import androidx.core.text.BidiFormatter

fun String.unicodeFormatted(): String {
    return BidiFormatter.getInstance().unicodeWrap(this)
}
