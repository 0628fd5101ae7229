/*
 * Bundle readers that return null for a stored 0 or a blank string, so those values can't be told
 * apart from missing keys.
 */
package unnamed

import android.os.Bundle

private const val defaultInt = 0

internal fun Bundle.getIntOrNull(name: String): Int? {
    return getInt(name, defaultInt).takeUnless { defaultInt == it }
}

internal fun Bundle.getStringOrNull(name: String): String? {
    return getString(name, null).takeUnless { it.isNullOrBlank() }
}
