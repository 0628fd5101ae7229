/*
 * Wraps a contact into Maybe2 for the link-based contact path.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object ContactResultMapper : Function<Contact, Maybe2<Contact>> {
    override fun apply(contact: Contact): Maybe2<Contact> = contact.wrapNullable()
}
