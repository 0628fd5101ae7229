/*
 * Same as ItemContactsResolver: a flatMap step that passes the list to the delegate's
 * resolveContacts.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ShareContactsResolver(private val delegate: BusinessCardDelegate) : Function<List<ShareContact>, SingleSource<out List<ShareContact>>> {
    override fun apply(t: List<ShareContact>): SingleSource<out List<ShareContact>> = delegate.resolveContacts(t)
}
