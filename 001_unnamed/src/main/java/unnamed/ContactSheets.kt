/*
 * Opens the contact bottom sheet for one of two view states, stores the state under the
 * "key-state" argument and shows it with one shared fragment tag. show picks the method by the
 * state's runtime type. Any other state type goes to ErrorReporter.noWhenBranchMatched().
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentManager

class ContactSheets : ColumnAssignDialog() {

    companion object {
        fun show(
            fm: FragmentManager,
            state: ContactsViewState
        ) = when (state) {
            is ContactDialogRequest -> showContact(fm, state)
            is MoveToStateList -> showMove(fm, state)
            else -> ErrorReporter.noWhenBranchMatched()
        }

        // Use for ContactDialogRequest
        fun showContact(
            fm: FragmentManager,
            state: ContactDialogRequest
        ) {
            val sheet = ContactSheets()
            val args = Bundle()
            args.putParcelable("key-state", state)
            sheet.arguments = args
            sheet.show(fm, "MoveToBottomSheetFragment")
        }

        // Use for MoveToStateList
        fun showMove(
            fm: FragmentManager,
            state: MoveToStateList
        ) {
            val sheet = ContactSheets()
            val args = Bundle()
            // The contacts go to updateContacts and the parcelled state has an empty list, so
            // the arguments Bundle never holds the contact list.
            ColumnPickerDialog.updateContacts(state.contacts)
            // copy keeps every other field of the state and replaces only contacts.
            val slice = state.copy(contacts = EmptyLists.empty())
            args.putParcelable("key-state", slice)
            sheet.arguments = args
            sheet.show(fm, "MoveToBottomSheetFragment")
        }
    }

    /**
     * Column sorting is passed unchanged to reorderColumns.
     */
    override fun sortColumns(value: List<ParcelableTitled>) = reorderColumns(value)
}
