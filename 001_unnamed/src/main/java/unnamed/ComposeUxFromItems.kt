/*
 * Rx mapping function handing each contact item list to ContactListMapper2 to build a
 * ContactsState.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class ComposeUxFromItems(private val contactListMapper: ContactListMapper2) : Function<List<ContactItem2>, ContactsState> {

	override fun apply(t: List<ContactItem2>): ContactsState {
		return contactListMapper.buildContactsState(t)
	}
}
