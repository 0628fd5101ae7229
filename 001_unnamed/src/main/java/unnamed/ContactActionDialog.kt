package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tormetia.leader.R

/**
 * The actions menu of one board contact. The chosen action goes to the parent fragment, which
 * implements [Listener].
 */
class ContactActionDialog : DialogFragment() {

    interface Listener {
        fun onContactAction(dialog: DialogFragment, contact: ContactItem3, action: ContactMenu.Action)
    }

    /** What a board asks the dialog to show. */
    data class Params(val contact: ContactItem3)

    private val contact: ContactItem3
        get() = requireArguments().getParcelable(ARG_CONTACT)!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = ContactMenu.ActionType.values()
        return AlertDialog.Builder(requireContext())
            .setTitle(contact.displayName)
            .setItems(types.map { getString(titleOf(it)) }.toTypedArray()) { _, which ->
                (parentFragment as? Listener)?.onContactAction(this, contact, ContactMenu.Action(types[which]))
            }
            .create()
    }

    companion object {
        private const val ARG_CONTACT = "contact"
        private const val TAG = "ContactActionDialog"

        private fun titleOf(type: ContactMenu.ActionType): Int = when (type) {
            ContactMenu.ActionType.EDIT -> R.string.button_edit_button
            ContactMenu.ActionType.ADD_PROPOSAL -> R.string.contact_action_add_proposal
            ContactMenu.ActionType.CHANGE_TAGS -> R.string.contact_action_change_tags
            ContactMenu.ActionType.ADD_NOTE -> R.string.button_add_note_button
            ContactMenu.ActionType.ADD_TASK -> R.string.button_add_task_button
            ContactMenu.ActionType.SEND_BUSINESS_CARD -> R.string.after_call_action_send_business_card
            ContactMenu.ActionType.CREATE_MEETING -> R.string.contact_action_create_meeting
            ContactMenu.ActionType.ADD_FILE -> R.string.button_add_file_button
        }

        fun show(fragmentManager: FragmentManager, state: ContactEvent.ShowActions) = show(fragmentManager, state.contact)

        fun show(fragmentManager: FragmentManager, params: Params) = show(fragmentManager, params.contact)

        private fun show(fragmentManager: FragmentManager, contact: ContactItem3) {
            ContactActionDialog()
                .apply { arguments = Bundle().apply { putParcelable(ARG_CONTACT, contact) } }
                .show(fragmentManager, TAG)
        }
    }
}
