/*
 * Shows an alert dialog built from the assistant setup layout: its close button dismisses the
 * dialog, and its turn-on button calls dismiss on the injected NoteCallbacks instead. While the
 * dialog is resumed, the callbacks hold afterCallNavigation and setupNavigation. onPause sets both
 * back to null, so they are attached only between onResume and onPause.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R
import javax.inject.Inject

class AssistantSetupDialog : DialogFragment() {

    @Inject
    internal lateinit var viewModel: NoteCallbacks

    @Inject
    lateinit var afterCallNavigation: ContactActionNavigator

    @Inject
    lateinit var setupNavigation: DialogNavigator

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onTurnOnClicked(v: View) {
        viewModel.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection must run before the click listeners or onResume touch the lateinit fields,
        // which would otherwise throw.
        FragmentInjector.inject(this)
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_assistent_setup, null)

        view.findViewById<View>(R.id.assistant_close_btn).setOnClickListener(::onCloseClicked)
        view.findViewById<View>(R.id.assistant_turn_on).setOnClickListener(::onTurnOnClicked)

        return AlertDialog.Builder(requireContext()).setView(view).create()
    }

    override fun onPause() {
        super.onPause()
        viewModel.showNote(null)
        viewModel.setResultListener(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.showNote(afterCallNavigation)
        viewModel.setResultListener(setupNavigation)
    }
}
