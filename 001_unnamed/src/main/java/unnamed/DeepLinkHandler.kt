/*
 * Routes a launch intent to a screen by resolving it as a Firebase Dynamic Link. handleIntent
 * either asks Firebase for the link or goes straight to the fallback. On success routeLink picks a
 * target and starts it above MainActivity; on failure the activity just finishes. Every path
 * finishes the passed activity.
 */
package unnamed

import ai.sync.calls.logging.PDL
import ai.sync.calls.main.MainActivity
import ai.sync.calls.purchase.ui.PurchaseActivity
import ai.sync.calls.stream.workspace.ui.WorkspaceActivity
import android.app.Activity
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class DeepLinkHandler(
        private val userSettings: UserSessionStorage
) {
    fun handleIntent(activity: Activity, intent: Intent?) {
        // Link resolution runs only while the session reports syncing. A null intent or a
        // non-syncing session opens MainActivity directly.
        if (intent != null && userSettings.isSyncing) {
            // Passing the activity ties both listeners to its lifecycle, so they are dropped if it
            // stops first.
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                    .addOnSuccessListener(activity) {
                        routeLink(activity, it)
                    }.addOnFailureListener(activity) { ex ->
                        onFailure(activity, ex)
                    }
        } else {
            openFallback(activity)
        }
    }

    fun openFallback(activity: Activity) {
        val instance = PDL
        instance.d("DeepLink", "onFallback")
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    private fun onFailure(activity: Activity, ex: Exception) {
        val instance = PDL
        // Failure logs and finishes without opening any screen.
        instance.e("DeepLink", "onGetDynamicLinkFailure", ex)
        activity.finish()
    }

    private fun routeLink(activity: Activity, linkData: PendingDynamicLinkData?) {
        val instance = PDL
        instance.d("DeepLink", "onGetDynamicLinkSuccess : $linkData")
        if (linkData != null) {
            val route = linkData.link
            PDL.d("DeepLink", "deepLink: ${route?.path} :: $route")
            // A /plans path or the exact plans URL opens purchase, and the exact root URL opens
            // workspace. Anything else opens only MainActivity.
            val intent = when {
                route?.path == "/plans" || "$route" == "https://app.company.example/plans" -> PurchaseActivity.createIntent(activity)
                "$route" == "https://app.company.example/" -> WorkspaceActivity.createIntent(activity)
                else -> null
            }
            // MainActivity sits at the bottom of the new stack, so Back from the target returns to
            // it.
            TaskStackBuilder.create(activity)
                    .addNextIntent(Intent(activity, MainActivity::class.java))
                    .also { builder ->
                        intent?.let { builder.addNextIntent(it) }
                    }.startActivities()
            activity.finish()
        } else {
            openFallback(activity)
        }
    }

    companion object
}
