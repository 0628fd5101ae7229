/*
 * Shows the assistant congratulations layout inside an AlertDialog, and both the layout's own
 * close button and the dialog's positive button leave the dialog dismissed.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R

class AssistantCongratsDialog: DialogFragment() {

    /**
     * Inflating with a null parent is intended, because the AlertDialog builder attaches the view
     * itself.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_assistant_congrats, null)

        // The !! fails at once if the layout no longer has this id.
        view.findViewById<View>(R.id.assistant_close_btn)!!.setOnClickListener(this::onCloseClick)

        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.close, this::onDialogButtonClick)
                .create()
    }

    private fun onDialogButtonClick(di: DialogInterface, i: Int) {

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
