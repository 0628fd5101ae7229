/*
 * Sends a business card by showing a notification through BusinessCardNotifier, run on the main
 * thread when the returned Completable is subscribed.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

class BusinessCardSender2(
    val context: Context,
    val phoneNumberHelper: PhoneNumberHelper,
    val businessCardNotification: BusinessCardNotifier
) : BusinessCardSender {
    override fun sendBusinessCard(
        businessCardMessage: BusinessCardMessage,
        contact: Contact
    ): Completable {
        // defer postpones the work to each subscription, so building the Completable shows
        // nothing.
        return Completable.defer {
            runSend(businessCardMessage, contact)
        }
    }

    private fun runSend(
        businessCardMessage: BusinessCardMessage,
        contact: Contact
    ): CompletableSource {
        MainThreadUtils.runOnMainThread {
            doSend(businessCardMessage, contact)
        }
        // Completes once runOnMainThread returns, without any result or error from the notifier.
        return Completable.complete()
    }

    private fun doSend(businessCardMessage: BusinessCardMessage, contact: Contact) {
        businessCardNotification.show(context, phoneNumberHelper, businessCardMessage, contact)
    }

}
