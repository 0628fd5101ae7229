/*
 * Pairs one fixed contact summary with each list of found contacts, which is the input
 * ContactAnchorExtractor takes.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class PairWithContactsMapper(
    private val contactData: ContactDataDTO
) : Function<List<Contact>, Pair<ContactDataDTO, List<Contact>>> {

    override fun apply(t: List<Contact>): Pair<ContactDataDTO, List<Contact>> =
        contactData to t
}
