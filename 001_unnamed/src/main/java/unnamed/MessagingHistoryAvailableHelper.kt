package unnamed

import android.content.Context

/** What a board row's message menu can offer: WhatsApp, and the do-not-show choice. */
object MessagingHistoryAvailableHelper {
    fun isWhatsAppAvailable(): Boolean = isWhatsAppInstalled()

    /** The stored "don't ask again" choice of the do-not-show-in-app confirmation. */
    fun doNotShowState(context: Context): Boolean = AppPreferences(context).isDoNotShowPersonalContactConfirmation()
}
