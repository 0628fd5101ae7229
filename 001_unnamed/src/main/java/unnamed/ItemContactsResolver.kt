/*
 * A flatMap step that passes a list of ShareContacts to the delegate's resolveContacts so their
 * emails are filled in.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ItemContactsResolver(private val delegate: BusinessCardDelegate) : Function<List<ShareContact>, SingleSource<out List<ShareContact>>> {
    override fun apply(t: List<ShareContact>): SingleSource<out List<ShareContact>> = delegate.resolveContacts(t)
}
