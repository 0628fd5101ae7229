/*
 * Turns the deep link of a Customer.io push payload into a stack of activities to open.
 * createTaskStack first checks for the exact plans URL and, if it matches, returns a stack holding
 * only a chooser for that web page. Otherwise it reads the screen query parameter through
 * parseScreen and maps home, purchase or teammates to stacks rooted at MainActivity. A missing
 * link, a missing parameter or an unknown screen gives null, so callers must handle that case.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.main.MainActivity
import ai.sync.calls.purchase.ui.PurchaseActivity
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.tormetia.leader.R
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload

object DeepLinkRouter {

    fun parseScreen(deepLink: String?): String? {
        if (deepLink == null) return null
        return try {
            // For example, a link ending in ?screen=purchase gives "purchase", and a link without
            // that parameter gives null; parse failures, such as reading the query of an opaque
            // URI, are logged and also give null.
            Uri.parse(deepLink)?.getQueryParameter("screen")
        } catch (ex: Exception) {
            ex.logError()
            null
        }
    }

    fun createTaskStack(
        context: Context,
        customerIoPushPayload: CustomerIOParsedPushPayload
    ): TaskStackBuilder? {
        val deepLink = customerIoPushPayload.deepLink ?: return null
        AppLogger.logDebug(subScope = "CustomerIo", message = "deepLink: $deepLink")
        // The plans URL is matched before screen parsing, so it opens outside the app instead of
        // being routed to an in-app screen.
        if (isPlansLink(deepLink)) {
            return TaskStackBuilder.create(context)
                    .addNextIntent(createWebIntent(context, "https://portal.vendor.example/plans"))
        }

        val screen = parseScreen(deepLink) ?: return null

        return when (screen) {
            "home" -> {
                TaskStackBuilder.create(context)
                        .addNextIntent(Intent(context, MainActivity::class.java))
            }
            "purchase" -> {
                // MainActivity sits beneath the target screen so that Back from the target returns
                // to the main screen.
                TaskStackBuilder.create(context)
                        .addNextIntent(Intent(context, MainActivity::class.java))
                        .addNextIntent(Intent(context, PurchaseActivity::class.java))
            }
            "teammates" -> {
                TaskStackBuilder.create(context)
                        .addNextIntent(Intent(context, MainActivity::class.java))
                        .addNextIntent(Intent(context, TeamMatesActivity::class.java))
            }
            else -> {
                null
            }
        }
    }

    private fun isPlansLink(link: String): Boolean = link == "https://portal.vendor.example/plans"

    private fun createWebIntent(context: Context, url: String): Intent {
        val intent = createViewIntent(url)

        return IntentUtils.createChooserExcluding(
            context = context,
            intent = intent,
            title = context.getString(R.string.open_with),
            forbiddenPackages = listOf("com.tormetia.leader")
        ).apply {
            // NEW_TASK lets the chooser start from a non-activity context, and NO_HISTORY keeps it
            // off the back stack once the user leaves it.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            )
        }
    }

    private fun createViewIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }
}
