/*
 * Shows a text input dialog whose title, starting text, positive button label and length limit
 * travel in the fragment arguments, so they survive recreation; create() writes them and
 * onCreateDialog reads them back into SuggestNameDialog. The confirm callback is a plain field
 * kept outside the arguments, so after the system recreates the fragment it stays null until set
 * again.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class TextInputDialogFragment : DialogFragment() {

    companion object {
        fun create(
            title: String,
            predefinedText: String = "",
            positiveBtnTitle: String = "",
            maxLength: Int = 0,
        ): TextInputDialogFragment {
            val fragment = TextInputDialogFragment()
            val bundle = Bundle()
            bundle.putString("KEY_TITLE", title)
            bundle.putString("KEY_TEXT", predefinedText)
            bundle.putString("KEY_POSITIVE_BTN", positiveBtnTitle)
            bundle.putInt("KEY_LENGTH", maxLength)
            fragment.arguments = bundle
            return fragment
        }
    }

    @JvmField
    var onTextConfirmed: ((String) -> Unit)? = null

    fun setOnTextConfirmed(onTextConfirmed: ((String) -> Unit)?) {
        this.onTextConfirmed = onTextConfirmed
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val title = arguments?.getString("KEY_TITLE")
        // getInt returns 0 for a missing key and the elvis covers null arguments, so 0 is the
        // value whenever no limit was passed.
        val maxLength = arguments?.getInt("KEY_LENGTH") ?: 0
        val predefinedText = arguments?.getString("KEY_TEXT").orEmpty()
        val positiveBtnTitle = arguments?.getString("KEY_POSITIVE_BTN").orEmpty()
        return SuggestNameDialog.createDialog(
            context,
            SuggestNameDialog.Args(
                title = title,
                predefinedText = predefinedText,
                positiveBtnTitle = positiveBtnTitle,
                maxLength = maxLength,
            ),
            false,
            onApplyListener = onTextConfirmed
        )
    }
}
