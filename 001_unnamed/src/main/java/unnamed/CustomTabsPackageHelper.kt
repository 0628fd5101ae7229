package unnamed

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

/** Finds the installed browser that serves Custom Tabs, the user's default one first. */
object CustomTabsPackageHelper {

    /** The package to bind Custom Tabs to, or null when no installed browser supports them. */
    @JvmStatic
    fun resolveGeckoPackageName(context: Context): String? =
        CustomTabsClient.getPackageName(context, null)
}
