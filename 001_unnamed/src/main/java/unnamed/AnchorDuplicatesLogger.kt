/*
 * Logs the contact list under SEARCH_TAG and returns the same list unchanged, so it can sit as a
 * pass-through step in a map chain.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import unnamed.LogCategory.SEARCH_TAG

internal object AnchorDuplicatesLogger : Function<List<Contact>, List<Contact>> {
    override fun apply(contacts: List<Contact>): List<Contact> {
        log(SEARCH_TAG, {
            "mergeAnchorDuplicates :: $contacts"
        })
        return contacts
    }
}
