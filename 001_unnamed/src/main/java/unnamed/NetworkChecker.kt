package unnamed

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network state checks for sync and start-up decisions.
 */
object NetworkChecker {

    /** True while a network is connected or connecting. */
    fun isNetworkAvailable(context: Context): Boolean = AppUtils.isNetworkAvailable(context)

    /** Same as [isNetworkAvailable]. */
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    /** True while a network is available; App then starts from the alternate component. */
    fun isEnabled(context: Context): Boolean = isNetworkAvailable(context)

    /** True when the active network is metered (mobile data, hotspot). */
    fun isMeteredNetwork(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).isActiveNetworkMetered

    /** Sync of non-premium users is held back on metered networks. */
    fun isRestricted(context: Context): Boolean = isMeteredNetwork(context)
}
