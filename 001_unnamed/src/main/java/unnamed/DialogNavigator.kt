/*
 * Implements DialogController for a DialogFragment: confirming shows AssistantCongratsDialog over
 * it, and dismissing closes it.
 */
package unnamed

import androidx.fragment.app.DialogFragment

class DialogNavigator(private val dialog: DialogFragment) : DialogController {

    override fun onConfirm() {
        AssistantCongratsDialog().show(dialog.requireFragmentManager(), null)
    }

    override fun dismiss() {
        dialog.dismiss()
    }

}
