/*
 * Builds the remove-contact confirmation text by inserting the name into a string resource, and
 * returns the raw template if formatting throws.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import android.content.Context
import com.tormetia.leader.R

fun formatRemoveContactMessage(context: Context, contactName: String): String {
    val target = context.getString(R.string.remove_contact_confirm_text)
    return try {
        String.format(target, contactName)
    } catch (e: Exception) {
        AppLogger.logError("Error", "Error", e)
        target
    }
}
