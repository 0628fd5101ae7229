/*
 * Shows a dialog that either reports a canceled free plan or reminds the user about it.
 * onCreateDialog injects dependencies, notifies the delegate and builds a MaterialDialog around an
 * inflated custom layout. It chooses the message from delegate.isFreePlanCanceled and greets the
 * user by profile name. Both buttons only dismiss the dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.tormetia.leader.R

import javax.inject.Inject
import com.afollestad.materialdialogs.MaterialDialog

class CancelledPlanDialogFragment : DialogFragment() {

    @Inject
    lateinit var delegate: FreePlanCanceledDialogDelegate

    @Inject
    lateinit var userSettings: UserSettings

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must come first: the lateinit delegate and userSettings are read below and would throw
        // if they were not set.
        inject()

        val dialog = MaterialDialog(requireActivity())

        delegate.onDialogCreated()

        DialogFreePlanCanceledBinding.inflate(requireContext().layoutInflater).apply {
            // layout resource, view, scrollable, no vertical padding, horizontal padding
            dialog.setCustomView(null, root, false, true, false)
            messageText.text = getString(
                when (isPlanCanceled()) {
                    true -> R.string.free_plan_canceled_message
                    false -> R.string.free_plan_canceled_reminder_message
                }
            )

            cancelButton.setSafeOnClickListener {
                dialog.onCancelClick(view = it)
            }

            closeButton.setSafeOnClickListener {
                dialog.onCloseClick(view = it)
            }

            greetingText.text = getString(R.string.dear_user, getUserName())
        }

        return dialog
    }

    /**
     * Falls back to R.string.user when there is no profile or toNullIfEmpty yields null for its
     * name.
     */
    fun getUserName() = SettingsValues.profileWithOverride(userSettings)
        ?.name.toNullIfEmpty() ?: getString(R.string.user)

    fun MaterialDialog.onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Cancel behaves like close and only dismisses the dialog.
     */
    fun MaterialDialog.onCancelClick(view: View) {
        dismiss()
    }

    fun isPlanCanceled(): Boolean = delegate.isFreePlanCanceled()

    companion object
}
