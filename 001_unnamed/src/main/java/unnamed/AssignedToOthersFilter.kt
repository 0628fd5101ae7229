/*
 * Logs the contact list, keeps its first FILE_LIMIT entries and pairs them with the size before
 * cutting. For example, 5 contacts give the first 3 paired with 5.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import unnamed.LogCategory.SEARCH_TAG

internal object AssignedToOthersFilter : Function<List<Contact>, Pair<List<Contact>, Int>> {
    override fun apply(contacts: List<Contact>): Pair<List<Contact>, Int> {
        log(SEARCH_TAG, {
            "filterOutAssignedToOthers :: $contacts"
        })
        val takenContacts = contacts.take(FILE_LIMIT)
        return takenContacts to contacts.size
    }
}
