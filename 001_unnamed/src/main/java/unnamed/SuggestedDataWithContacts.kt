/*
 * An Rx mapping step that returns a copy of the stored suggestion with its contacts replaced.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class SuggestedDataWithContacts(
    private val suggestedData: SuggestData
) : Function<List<Contact>, SuggestData> {

    override fun apply(contacts: List<Contact>): SuggestData {
        return suggestedData.copy(filesWithContact = contacts)
    }
}
