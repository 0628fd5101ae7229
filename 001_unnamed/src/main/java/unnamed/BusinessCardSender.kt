/*
 * Declares a sender that delivers a business card message to a contact.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface BusinessCardSender {

    fun sendBusinessCard(businessCardMessage: BusinessCardMessage, contact: Contact): Completable
}
