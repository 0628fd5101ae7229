/*
 * Modal progress dialog built from a fixed layout inside a borderless AlertDialog. It is shown
 * through the companion, which sets cancelability before showing.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.tormetia.leader.R

class ProgressDialogFragment : DialogContract() {

    override val layoutId: Int = R.layout.fragment_logout_progress

    override fun createDialog(view: android.view.View): Dialog {
        // setCancelable(false) covers only the AlertDialog itself; whether the fragment can be
        // dismissed comes from isCancelable set in show.
        return AlertDialog.Builder(requireActivity())
            .setView(view)
            .setCancelable(false)
            .create().apply {
                // A transparent window background leaves only the layout's own drawing visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    companion object {
        fun show(cancelable: Boolean, fm: FragmentManager): ProgressDialogFragment {
            return ProgressDialogFragment().apply {
                // Set before show so the value is in place when the dialog is first displayed.
                isCancelable = cancelable
                // The fixed tag lets the fragment be found again in the FragmentManager, for
                // example to dismiss it.
                show(fm, "BC-ProgressFragment")
            }
        }
    }
}
