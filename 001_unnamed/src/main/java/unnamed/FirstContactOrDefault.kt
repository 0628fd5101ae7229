/*
 * Returns the first resolved contact, or the given contact when the resolved list is empty.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal class FirstContactOrDefault(private val contact: ShareContact) : Function<List<ShareContact>, ShareContact> {
    override fun apply(t: List<ShareContact>): ShareContact = t.firstOrNull() ?: contact
}
