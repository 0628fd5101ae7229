/*
 * Marks DeviceContacts as reading when a bulk contact read is subscribed.
 */
package unnamed

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

object ReadingFlagSetter : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        DeviceContacts.isReading = true
    }
}
