/*
 * Logs a failure of the contact save chain through Sentry's logcat adapter under CREATE_CONTACT,
 * with the first eight characters of the contact's uuid.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter

internal class ContactSaveErrorConsumer(private val contact: Contact) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logSaveError(t)
    }

    private fun logSaveError(e: Throwable) {
        SentryLogcatAdapter.e("CREATE_CONTACT", "full save chain ERROR: uuid=${contact.uuid.take(8)}: $e")
    }
}
