/*
 * Opens the after-call screen for a phone number from any context.
 */
package unnamed

import ai.sync.calls.aftercall.AfterCallActivity
import android.content.Context
import android.content.Intent

class AfterCallNavigator(private val context: Context) {

    fun openAfterCall(phoneNumber: String) {
        val intent = AfterCallActivity.createIntent(context, phoneNumber)
        // NEW_TASK lets a context that is not an activity start the screen, CLEAR_TASK empties the
        // task first, and the screen stays out of recents.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        context.startActivity(intent)
    }
}
