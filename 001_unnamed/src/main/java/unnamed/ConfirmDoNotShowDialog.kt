/*
 * Confirmation dialog with a "do not show this again" checkbox, reporting the user's choice for
 * one contact or several to whichever listener hosts it. The static factories put either a single
 * contact uuid, or the multiple flag and a uuid list, into the arguments; forContacts also keeps a
 * copy of the list in companion state. onCreateDialog reads the list once, clears that state, and
 * hands the captured list to the Continue handler, which calls either onConfirmMultiple or
 * onConfirmSingle. Cancel and dismiss also clear the shared state and notify the listener.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class ConfirmDoNotShowDialog : DialogFragment() {

    /**
     * Read from the arguments on each access; throws if the dialog was built without a single
     * contact uuid.
     */
    private val contactUuid: String get() = requireArguments().getString(KEY_UUID)!!

    val isMultiple get() = requireArguments().getBoolean(KEY_IS_MULTIPLE, false)

    /**
     * The companion copy takes precedence while it is set; once it is cleared (after
     * onCreateDialog, or in a recreated fragment) the copy in the arguments is used. Null for a
     * single-contact dialog.
     */
    val selectedUuids: List<String>? get() = if (isMultiple) selectedContactUuids ?: requireArguments().getStringArrayList(KEY_UUIDS) else null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        clearSelected()
        listener?.onDialogCancelled(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clearSelected()
        listener?.onDialogDismissed(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialDialog(requireActivity()).apply {
            title(text = getDontShowInAppMessage(requireActivity()))

            setAccentColor(R.color.main)
            // Captured before clearSelected so the button callback keeps the list; a
            // single-contact dialog yields an empty list here.
            val ids = selectedUuids.orEmpty()
            // Clearing the companion field keeps a later dialog from picking up this dialog's
            // list.
            clearSelected()
            message(text = getConfirmationMessage(requireActivity(), isMultiple))
            positiveButton(R.string.continue_action) {
                onContinueClicked(this, ids)
            }
            negativeButton(R.string.cancel_action) {
                onCancelClicked()
            }
            setButtonColor(DialogButton.NEGATIVE, R.color.blue_grey)
            checkBoxPrompt(
                res = R.string.do_not_show_this_again,
                onToggle = ::onDoNotShowChecked
            )
            lifecycleOwner(requireActivity())
            show()
        }
    }

    private fun onContinueClicked(
        dialog: MaterialDialog,
        contactUuids: List<String>
    ) {
        // Falls back to false when the checkbox view can't be found.
        val checked = dialog.view.buttonsLayout?.checkBoxPrompt?.isChecked
            ?: false
        // An empty list routes to the single-contact callback, which reads the uuid from the
        // arguments.
        if (contactUuids.isNotEmpty()) {
            listener?.onConfirmMultiple(dialog = this, contactUuids = contactUuids, doNotShowThisAgain = checked)
        } else {
            listener?.onConfirmSingle(dialog = this, contactUuid = contactUuid, doNotShowThisAgain = checked)
        }
    }

    private fun onCancelClicked() {
        dismissAllowingStateLoss()
    }

    /**
     * Resolved on each access: the parent fragment is tried first, then the activity; if neither
     * implements the interface the result is null and callbacks are skipped.
     */
    val listener: ConfirmDoNotShowListener?
        get() {
            return parentFragment as? ConfirmDoNotShowListener
                ?: requireActivity() as? ConfirmDoNotShowListener
        }

    /**
     * Only onConfirmSingle must be implemented; the other callbacks default to doing nothing.
     */
    interface ConfirmDoNotShowListener {
        fun onConfirmMultiple(dialog: DialogFragment, contactUuids: List<String>, doNotShowThisAgain: Boolean) {}
        fun onConfirmSingle(dialog: DialogFragment, contactUuid: String, doNotShowThisAgain: Boolean)
        fun onDialogCancelled(dialog: DialogFragment) {}
        fun onDialogDismissed(dialog: DialogFragment) {}
    }

    companion object {
        private const val KEY_UUID = "key-contact-uuid"
        private const val KEY_IS_MULTIPLE = "key-is-multiple"
        private const val KEY_UUIDS = "key-contact-uuids"

        // Holds the uuids for a multiple-contact dialog until it is created
        private var selectedContactUuids: List<String>? = null

        /**
         * Only logs the toggle; the checked state itself is read from the checkbox when Continue
         * is pressed.
         */
        private fun onDoNotShowChecked(flag: Boolean) {
            ErrorLogger
                .instance
                .log(tag = "DoNotShowConfirmationDialog", message = "Checked: $flag")
        }

        private fun clearSelected() {
            selectedContactUuids = null
        }

        fun forContact(uuid: String): ConfirmDoNotShowDialog {
            return ConfirmDoNotShowDialog().apply {
                arguments = Bundle().also { args ->
                    args.putString(KEY_UUID, uuid)
                }
            }
        }

        fun forContacts(uuids: List<String>): ConfirmDoNotShowDialog {
            return ConfirmDoNotShowDialog().apply {
                arguments = Bundle().also { args ->
                    args.putBoolean(KEY_IS_MULTIPLE, true)
                    args.putStringArrayList(KEY_UUIDS, ArrayList(uuids))
                }
                // The list is kept in companion state and in the arguments, as copies, so later
                // changes to the caller's list don't reach the dialog.
                selectedContactUuids = ArrayList(uuids)
            }
        }

        /**
         * Uses the fragment's child manager, so that fragment becomes the parent and is tried
         * first as listener.
         */
        fun showForContact(fragment: Fragment, uuid: String) {
            forContact(uuid)
                .show(fragment.childFragmentManager, "DoNotShowConfirmationDialog")
        }

        fun showForContacts(fragment: Fragment, uuids: List<String>) {
            forContacts(uuids)
                .show(fragment.childFragmentManager, "DoNotShowConfirmationDialog")
        }

        /**
         * Shown through the activity's manager, so the listener lookup falls through to the
         * activity.
         */
        fun showFromActivity(activity: FragmentActivity, uuid: String) {
            forContact(uuid)
                .show(activity.supportFragmentManager, "DoNotShowConfirmationDialog")
        }
    }
}
