/*
 * Picks one of two string resources depending on isMultiple and fills it with the app name string
 * through getLocalizedString. getConfirmationMessage only forwards to buildConfirmationMessage.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

fun getConfirmationMessage(context: Context, isMultiple: Boolean): String {
    return buildConfirmationMessage(context, isMultiple)
}

fun buildConfirmationMessage(context: Context, isMultiple: Boolean): String {
    val messageRes = if(isMultiple) R.string.dont_show_in_app_contacts_confirmation_message else R.string.dont_show_in_app_confirmation_message
    return context.getLocalizedString(messageRes, context.getString(R.string.app_name_root))
}
