/*
 * Shows a non-dismissable progress dialog while logging out, built as an AlertDialog around the
 * fragment layout with a transparent window background.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.tormetia.leader.R

internal class LogoutProgressDialogFragment : DialogContract() {

    override val layoutId: Int = R.layout.fragment_logout_progress

    override fun createDialog(view: android.view.View): Dialog {
        // setCancelable(false) applies to the dialog itself, separately from the fragment's
        // isCancelable set in newInstance.
        return AlertDialog.Builder(requireActivity())
            .setView(view)
            .setCancelable(false)
            .create()
            .apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    companion object {

        /**
         * Creates the dialog and shows it at once under the tag BC-ProgressFragment. isCancelable
         * is set before show, so callers only supply the FragmentManager.
         */
        fun newInstance(cancelable: Boolean, fm: FragmentManager): LogoutProgressDialogFragment {
            return LogoutProgressDialogFragment().apply {
                isCancelable = cancelable
                show(fm, "BC-ProgressFragment")
            }
        }
    }
}
