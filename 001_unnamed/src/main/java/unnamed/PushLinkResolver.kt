/*
 * Turns links from push notifications into Android VIEW intents. One resolver restricts the intent
 * to the host app's own package, and the other lets any installed app handle it. Both return null
 * and log a message when no activity resolves. A third method returns the host app's launcher
 * intent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

class PushLinkResolver(
    private val logger: Logger3,
    private val moduleConfig: MessagingPushModuleConfig,
) : IntentFactory {
    override fun resolveActivityIntent(context: Context, link: String): Intent? {
        val linkUri = Uri.parse(link)
        return getActivityIntentToHandleLink(context, linkUri).also { intent ->
            if (intent == null) {
                logger.log(
                    message = "No supporting activity found in host app for link received in push notification $link"
                )
            }
        }
    }

    override fun resolveAppIntent(context: Context, link: String): Intent? {
        val linkUri = Uri.parse(link)
        return getAppIntentToHandleLink(context, linkUri).also { intent ->
            if (intent == null) {
                logger.log(
                    message = "No supporting application found for link received in push notification: $link"
                )
            }
        }
    }

    override fun getLaunchIntent(context: Context): Intent? {
        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
    }

    private fun getActivityIntentToHandleLink(
        context: Context,
        linkUri: Uri
    ): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, linkUri)
        // Limiting the intent to this app's package means the link can only open this app's own
        // screens; if none matches, the result is null.
        intent.setPackage(context.packageName)
        val packageManager = context.packageManager
        return intent.resolveOrNull(packageManager)
    }

    private fun getAppIntentToHandleLink(context: Context, linkUri: Uri): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, linkUri)
        val packageManager = context.packageManager
        // API 33 added the ResolveInfoFlags overload; older versions use the int-flag variant,
        // which is deprecated from API 33.
        val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager
                .queryIntentActivities(
                    intent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
        } else {
            packageManager
                .queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
        }
        // Prefer the first matching app; the intent is resolved either way.
        if (resolveInfos.isNotEmpty()) {
            // Pinning the package to the first match sends the link to that app instead of leaving
            // the choice open. With no matches, the intent stays implicit and resolveOrNull turns
            // it into null.
            intent.setPackage(resolveInfos.first().activityInfo.packageName)
        }
        return intent.resolveOrNull(packageManager)
    }

    /**
     * resolveActivity returns null when no activity matches, so the public methods return null
     * instead of an intent that cannot be started.
     */
    private fun Intent.resolveOrNull(packageManager: PackageManager): Intent? =
        this.takeIf { this.resolveActivity(packageManager) != null }
}
