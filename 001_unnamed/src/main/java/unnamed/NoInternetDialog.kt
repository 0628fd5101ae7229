/*
 * Shows a no-connection dialog under a fixed tag and reports retry, cancel and dismiss to the
 * parent fragment when it implements NoInternetDialogListener. Tapping try again dismisses first,
 * then notifies retry, so the parent receives onDismissed as well as onRetry. Callbacks go only to
 * parentFragment, so a dialog shown through an activity's fragment manager notifies no one.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.tormetia.leader.R

class NoInternetDialog : DialogFragment() {

    interface NoInternetDialogListener {
        fun onRetry()
        fun onCancelled(dialog: DialogFragment)
        fun onDismissed(dialog: DialogFragment)
    }

    companion object {

        /**
         * Looks up by the same tag showDialog uses, returning null if nothing is found or the
         * fragment is another type.
         */
        fun findDialog(fm: FragmentManager): NoInternetDialog? =
            fm.findFragmentByTag("BC-NoInternetDialog") as? NoInternetDialog

        fun showDialog(fm: FragmentManager) {
            NoInternetDialog().apply {
                show(fm, "BC-NoInternetDialog")
            }
        }
    }

    private fun notifyRetry() {
        (parentFragment as? NoInternetDialogListener)?.onRetry()
    }

    /**
     * A back press or outside tap cancels, so the parent gets onCancelled in addition to
     * onDismissed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (parentFragment as? NoInternetDialogListener)?.onCancelled(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireActivity())
        val view = requireContext().layoutInflater.inflate(R.layout.fragment_no_internet_connection, null)
        view.findViewById<View>(R.id.tryAgainBtn).setSafeClickListener {
            dismissAllowingStateLoss()
            notifyRetry()
        }
        dialog.customView(view = view)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? NoInternetDialogListener)?.onDismissed(this)
    }
}
