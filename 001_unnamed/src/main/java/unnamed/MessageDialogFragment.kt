/*
 * Shows a dialog whose text and back-press behaviour come from fragment arguments written by the
 * factory. The message is read once the inflated view exists, and the back-press flag is read on
 * each back press. Touches outside the dialog never close it.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tormetia.leader.R

class MessageDialogFragment : DialogFragment() {

    companion object Factory {

        fun newInstance(message: String? = null, handleActivityOnBackPressed: Boolean = false): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            val args = Bundle()
            // The message key is written only when non-null; otherwise getString later returns
            // null and the text view shows nothing.
            message?.let { args.putString("arg_message", message) }
            args.putBoolean("handleActivityOnBackPressed", handleActivityOnBackPressed)
            fragment.arguments = args
            return fragment
        }
    }

    private val handleActivityOnBackPressed: Boolean
        get() = arguments?.getBoolean("handleActivityOnBackPressed") ?: false

    private val messageView: TextView
        get() = requireView().findViewById(R.id.message_text)

    fun showMessage(fragmentManager: FragmentManager, tag: String?) {
        fragmentManager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                // Without the flag, back presses are swallowed, so neither back nor an outside
                // touch closes the dialog.
                if (handleActivityOnBackPressed) {
                    dismissAllowingStateLoss()
                    // The dialog is dismissed first, then the press is forwarded so the host
                    // activity handles its own back navigation.
                    activity?.onBackPressed()
                }
            }
        }.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageView.text = requireArguments().getString("arg_message")
    }
}
