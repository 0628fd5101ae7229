/*
 * Context extensions that return the application as a LocalizedApplication or null, and format
 * string resources.
 */
package unnamed

import android.content.Context

val Context.localizedContext: LocalizedApplication?
    get() = (applicationContext as? LocalizedApplication)

fun Context.getLocalizedString(resId: Int, vararg formatArgs: Any): String {
    return getString(resId, *formatArgs)
}
