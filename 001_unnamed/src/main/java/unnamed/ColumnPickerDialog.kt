/*
 * Lets the user pick a target column for one or more contacts and reports the choice to a host
 * Listener. The state comes from the "key-state" argument and is read once through stateLazy. A
 * MoveToStateList that arrives without contacts takes the list held in the companion, which is
 * cleared when read and cleared again on cancel or dismiss. Column clicks go to moveContact, and
 * confirmSelection reports the current state. Both branch on whether the state is a
 * ContactDialogRequest or a MoveToStateList.
 */
package unnamed

import android.content.DialogInterface
import android.os.Parcelable
import androidx.fragment.app.DialogFragment

open class ColumnPickerDialog : DialogFragment() {

    /**
     * Only onMoveRequested lacks a default body, so every implementer must provide it; the other
     * callbacks default to doing nothing.
     */
    interface Listener {

        fun onSelected(
            dialog: DialogFragment?,
            contacts: List<MoveToContact>,
            from: ParcelableTitled?,
            fromRow: Int,
            to: ParcelableTitled,
            assignTo: TeamMember? = null,
            removeColumnId: String? = null
        ) {
        }

        fun onContactMoved(
            contact: MoveToContact,
            from: ParcelableTitled?
        ) {
        }

        fun onArchiveSelected(
            contacts: List<MoveToContact>,
            removeColumnId: String? = null
        ) {
        }

        fun onMoveRequested(
            dialog: DialogFragment,
            contact: MoveToContact,
            from: ParcelableTitled?,
            fromRow: Int,
            to: ParcelableTitled
        )

        fun onDialogCancelled(dialog: DialogFragment) {
        }

        fun onDialogDismissed(dialog: DialogFragment) {
        }
    }

    /**
     * Built on the first read of state by calling getCurrentState with clear set, so the companion
     * contacts are consumed and reset at that moment; later updates to them are not seen.
     */
    private val stateLazy: Lazy<ContactsViewState> = lazy { createDefaultState() }
    /**
     * Set only by confirmSelection and never reset, so isConfirmed stays true once a selection has
     * been confirmed.
     */
    private var confirmed: Boolean = false;

    private fun onColumnClicked(cb: SelectableItem) {
        moveContact(cb as ParcelableTitled)
    }

    private fun createDefaultState(): ContactsViewState = getCurrentState()

    open fun createAdapter(): LayoutItemAdapter<ParcelableTitled> {
        return LayoutItemAdapter(
            itemsList = getColumns(state),
            onClick = {
                onColumnClicked(it)
            }
        )
    }

    fun isConfirmed(): Boolean {
        return confirmed
    }

    open fun getColumns(state: ContactsViewState): List<ParcelableTitled> = sortColumns(state.items)

    // the selected column is moved to the front
    open fun sortColumns(columns: List<ParcelableTitled>): List<ParcelableTitled> {
        val result = columns.toMutableList()

        // Example: with the selected item at index 2 of A,B,C,D the result is C,A,B,D; no
        // selection (-1) or a selection already first (0) keeps the order.
        when (val selected = result.indexOfFirst { it.isSelected }) {
            -1, 0 -> Unit
            else -> result.add(0, result.removeAt(selected))
        }

        return result
    }

    fun getCurrentState(clear: Boolean = true)
    : ContactsViewState {
        // Requires a ContactsViewState under "key-state" in the arguments; without one, the !!
        // throws.
        val parcelable: ContactsViewState =
            (arguments?.getParcelable<Parcelable>("key-state") as ContactsViewState?)!!

        return when {
            // a list state without contacts takes the ones kept in the companion
            parcelable is MoveToStateList && parcelable.contacts.isEmpty() -> {
                val contacts = contacts ?: emptyList()

                // With clear, the companion list is emptied after being copied, so a second call
                // gets an empty contact list.
                if (clear) resetContacts()

                parcelable.copy(contacts = contacts)
            }

            else -> parcelable
        }
    }

    /**
     * The parent fragment is preferred over the activity; if neither implements Listener, every
     * callback is skipped.
     */
    open val listener: Listener?
        get() = when {
            parentFragment is Listener -> parentFragment as Listener
            activity is Listener -> activity as Listener
            else -> null
        }

    open val state: ContactsViewState
        get() = stateLazy.value

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Both cancel and dismiss clear the companion contacts before notifying the listener.
        resetContacts()
        listener?.onDialogCancelled(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        resetContacts()
        listener?.onDialogDismissed(this)
    }

    open fun confirmSelection() {
        confirmed = true

        // state should be StateList or ContactState based on what dialog is opened
        val from = state.items.firstOrNull { it.isSelected }

        // Any state type other than the two handled is reported through ErrorReporter instead of
        // notifying the listener.
        when (val state = state) {
            is ContactDialogRequest -> listener?.onContactMoved(
                contact = state.contact,
                from = from
            )

            is MoveToStateList -> {
                listener?.onArchiveSelected(
                    contacts = state.contacts,
                    removeColumnId = (this.state as? MoveToStateList)?.removeColumn?.boardColumn?.uuid
                )
            }

            else -> ErrorReporter.report()
        }

    }

    open fun moveContact(column: ParcelableTitled) {
        // state should be StateList or ContactState based on what dialog is opened
        val from = state.items.firstOrNull { it.isSelected }
        // fromRow is the state's count, passed through unchanged; a state of any other type
        // triggers no callback here.
        val fromRow = state.count
        val state = state

        when (state) {
            is ContactDialogRequest -> listener?.onMoveRequested(
                dialog = this,
                contact = state.contact,
                from = from,
                fromRow = fromRow,
                to = column
            )

            is MoveToStateList -> {
                listener?.onSelected(
                    dialog = this,
                    contacts = state.contacts,
                    from = from,
                    fromRow = fromRow,
                    to = column
                )
            }
        }
    }

    companion object {

        /**
         * Shared by every dialog instance and written only through updateContacts, so it must be
         * set before a dialog's state is first read.
         */
        var contacts: List<MoveToContact>? = null
            private set

        @JvmStatic
        fun resetContacts() {
            updateContacts(null)
        }

        fun updateContacts(newList: List<MoveToContact>?) {
            contacts = newList
        }
    }
}
