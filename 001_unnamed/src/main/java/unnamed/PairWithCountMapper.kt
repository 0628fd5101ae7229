/*
 * Keeps the first FILE_LIMIT contacts and pairs them with the full size, so 2 contacts give both
 * contacts paired with 2.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import kotlin.Pair

object PairWithCountMapper : Function<List<Contact>, Pair<List<Contact>, Int>> {
    override fun apply(contacts: List<Contact>): Pair<List<Contact>, Int> {
        return contacts.take(FILE_LIMIT) to contacts.size
    }
}
