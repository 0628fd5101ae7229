/*
 * Combines contacts, selected emails and a filter mode: only FILTER mode with a non-empty
 * selection keeps just contacts whose assignedToEmail is selected.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function3

class FilterBySelection : Function3<List<ContactItem2>, HashSet<String>, FilterMode, List<ContactItem2>> {

	override fun apply(contacts: List<ContactItem2>, selectedEmails: HashSet<String>, filterMode: FilterMode): List<ContactItem2> =
		if (filterMode == FilterMode.FILTER && selectedEmails.isNotEmpty())
			contacts.filter { selectedEmails.contains(it.assignedToEmail) }
		else contacts
}
