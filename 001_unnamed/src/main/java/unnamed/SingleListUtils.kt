/*
 * Decides whether a contacts view state targets exactly one contact and, if so, gives that
 * contact's assigned-to id.
 */
package unnamed

import kotlin.collections.firstOrNull

val ContactsViewState.assignedToId: String?
    get() = if (isSingleList) {
        when (this) {
            is ContactDialogRequest -> contact.contactAssignedToId
            is MoveToStateList -> contacts.firstOrNull()?.contactAssignedToId
            else -> null
        }
    } else {
        null
    }

val ContactsViewState.isSingleList: Boolean
    get() = when (this) {
        is MoveToStateList -> hasSingleItem
        is ContactDialogRequest -> true
        else -> false
    }

val MoveToStateList.hasSingleItem: Boolean
    get() = contacts.size == 1
