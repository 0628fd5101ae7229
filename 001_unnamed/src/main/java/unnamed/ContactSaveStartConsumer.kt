/*
 * Logs, at info level through Sentry's logcat adapter, when the extended-data update step of a
 * contact save is subscribed. The Disposable itself is ignored.
 */
package unnamed

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter

internal class ContactSaveStartConsumer(private val contact: Contact) :
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        logSaveStart(t)
    }

    private fun logSaveStart(disposable: Disposable) {
        SentryLogcatAdapter.i("CREATE_CONTACT", "saveExtendedData: uuid=${contact.uuid.take(8)} — OVERWRITES pendingAction to 'update'!")
    }
}
