/*
 * Sorts contact, tag-contact and board-contact lists by a SortType. ALPHABETICAL compares
 * displayName through the injected LetterFirstComparator, while CONTACTED and ADDED put the newest
 * last call or creation time first. CUSTOM leaves a list as given, except in
 * sortContactsWithCustomOrder, which orders by a supplied UUID list. Input lists are not modified:
 * plain lists go through sortedWith, and the other two are copied into an array before sorting.
 */
package unnamed

import java.util.Arrays

class ContactSorter(private val nameComparator: LetterFirstComparator) {
    /**
     * The contact is placed first before sorting, so under the stable sortedWith it precedes any
     * contact it ties with. CUSTOM keeps that order and yields 0. indexOf matches by equals and
     * returns the first equal element's position.
     */
    fun indexOfContact(contacts: List<ContactItem3>, contact: ContactItem3, sortBy: SortType): Int {
        return sortContacts(
            sortBy = sortBy,
            contacts = listOf(contact) + contacts,
        ).indexOf(contact)
    }

    fun sortContacts(contacts: List<ContactItem3>, sortBy: SortType): List<ContactItem3> {
        return when (sortBy) {
            SortType.CUSTOM -> contacts
            SortType.ALPHABETICAL -> sortContactsAlphabetically(contacts)
            SortType.CONTACTED -> sortContactsByContacted(contacts)
            SortType.ADDED -> sortContactsByAdded(contacts)
        }
    }

    fun sortTagContacts(contacts: List<TagContactListItem>, sortBy: SortType): List<TagContactListItem> {
        // Returning early on CUSTOM also keeps the null comparator away from parallelSort, which
        // would otherwise fall back to natural ordering.
        if (sortBy == SortType.CUSTOM || contacts.isEmpty()) return contacts

        val result = contacts.toTypedArray()
        Arrays.parallelSort(result, getTagContactComparator(sortBy))
        return result.toList()
    }

    fun sortBoardContacts(contacts: List<BoardContact>, sortBy: SortType): List<BoardContact> {
        if (sortBy == SortType.CUSTOM || contacts.isEmpty()) return contacts

        val result = contacts.toTypedArray()
        Arrays.parallelSort(result, getBoardContactComparator(sortBy))
        return result.toList()
    }

    fun getTagContactComparator(sortBy: SortType): Comparator<TagContactListItem>? {
        return when (sortBy) {
            // CUSTOM has no comparator. Reaching this branch is reported through ErrorReporter and
            // returns null.
            SortType.CUSTOM -> {
                ErrorReporter.report()
                null
            }
            SortType.ALPHABETICAL -> Comparator { h1, h2 -> nameComparator.compare(h1.displayName, h2.displayName) }
            SortType.CONTACTED -> TagContactContactedComparator()
            SortType.ADDED -> TagContactAddedComparator()
        }
    }

    /**
     * Mirrors getTagContactComparator for BoardContact, including the reported null for CUSTOM.
     */
    fun getBoardContactComparator(sortBy: SortType): Comparator<BoardContact>? {
        return when (sortBy) {
            SortType.CUSTOM -> {
                ErrorReporter.report()
                null
            }
            SortType.ALPHABETICAL -> Comparator { h1, h2 -> nameComparator.compare(h1.displayName, h2.displayName) }
            SortType.CONTACTED -> BoardContactContactedComparator()
            SortType.ADDED -> BoardContactAddedComparator()
        }
    }

    fun sortContactsAlphabetically(contacts: List<ContactItem3>) =
        contacts.sortedWith { h1, h2 -> nameComparator.compare(h1.displayName, h2.displayName) }

    fun sortContactsByAdded(contacts: List<ContactItem3>) =
        contacts.sortedWith(ContactAddedComparator())

    fun sortContactsByContacted(contacts: List<ContactItem3>) =
        contacts.sortedWith(ContactContactedComparator())

    fun sortContactsWithCustomOrder(
        contacts: List<ContactItem3>,
        sortBy: SortType,
        customSortContactUuids: List<String>
    ): List<ContactItem3> {
        return if (sortBy == SortType.CUSTOM) {
            // Maps each UUID to its position. For duplicate UUIDs, associate keeps the last index,
            // so ["a","b","a"] gives a→2 and b→1.
            val customSortContactUuidIndex =
                customSortContactUuids.withIndex().associate { it.value to it.index }
            contacts.sortedWith(CustomOrderComparator(customSortContactUuidIndex))
        } else {
            sortContacts(contacts, sortBy)
        }
    }
}
