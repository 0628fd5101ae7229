/*
 * Finds the contacts that carry a tag, keeps those whose uuid is in the given list, and emits the
 * combined tag names of those contacts.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

class TagContactFilter(
    private val tagsUseCase: TagRepository,
    private val boardContactConverter: ContactItemFactory,
) {
    fun filterContactsByTag(tag: Tag, contactUuids: List<String>): Single<List<String>> {
        return tagsUseCase.findContactsWithTag(tag)
            .map { tagContacts ->
                val contactTagsNamesReduced = mutableListOf<String>()
                tagContacts
                    .filter { tagContact -> contactUuids.contains(tagContact.uuid) }
                    .forEach { tagContact -> contactTagsNamesReduced.addAll(tagContact.getTagNames()) }
                // Names repeat when several kept contacts share a tag; when no contact matches,
                // the result is an empty list.
                contactTagsNamesReduced.toList()
            }
    }
}
