/*
 * Removes every case-insensitive match of the listed activity words from a string, so
 * "MainActivity" becomes "Main".
 */
package unnamed

import kotlin.text.Regex
import kotlin.text.RegexOption

fun String.stripActivityWords(): String =
    Regex("Activity|ListActivity|FragmentActivity|DialogActivity", RegexOption.IGNORE_CASE).replace(this, "")
