/*
 * Lets the user pick an app language from the supported locales and reports the choice, a cancel
 * or a dismissal to the parent fragment. The current code arrives as a fragment argument and is
 * shown above the list. The list rows are display names built in the same order as the locale
 * codes, so a chosen row index maps straight back to its code.
 */
package unnamed

import ai.sync.calls.App
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.tormetia.leader.R

class LanguagePickerDialog : DialogFragment() {

    companion object {
        const val KEY_CODE = "KEY_CODE"
        /**
         * Passing the code through arguments keeps it when the fragment is re-created;
         * onCreateDialog reads it back.
         */
        fun newInstance(code: String) = LanguagePickerDialog().apply {
            val bundle = Bundle()
            bundle.putString(KEY_CODE, code)
            arguments = bundle
        }
    }

    interface Listener {
        fun onLanguageSelected(dialog: DialogFragment, language: String)
        fun onCancelled(dialog: DialogFragment) {
        }

        fun onDismissed(dialog: DialogFragment) {
        }

    }

    /**
     * Looked up on every access, so it follows the current parent; when the parent does not
     * implement Listener, all callbacks are skipped.
     */
    private val listener: Listener? get() = (parentFragment as? Listener)

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireActivity())

        val languagesList = App.getSupportedLocales().toList()
        val binding = LanguagesListBinding.inflate(LayoutInflater.from(requireContext()))
        val languages = languagesList.map {
            parseLocale(it).getLocaleDisplayName()
        }

        // Inside this local function, this refers to the LanguagePickerDialog, not to the
        // MaterialDialog parameter. index is a row in languages and picks the code at the same
        // position in languagesList.
        fun onLanguageSelected(dialog: MaterialDialog, index: Int, text: CharSequence?) {
            listener?.onLanguageSelected(this, languagesList[index])
        }

        val currencyAdapter =
            CurrencyAdapter(dialog, languages, true, ::onLanguageSelected)

        val code = arguments?.getString(KEY_CODE)
        // A null code hides the selected-language row; otherwise the row shows that code's display
        // name.
        binding.selectedLanguage.setVisibility(
            if (code == null) View.GONE else View.VISIBLE
        )
        if (code != null) {
            binding.selectedLanguage.text = parseLocale(code).getLocaleDisplayName()
        }

        binding.languagesList.attach(dialog)
        binding.languagesList.layoutManager = LinearLayoutManager(dialog.windowContext)
        binding.languagesList.adapter = currencyAdapter

        dialog.customView(
            view = binding.root,
            scrollable = false,
            noVerticalPadding = true,
            horizontalPadding = false,
        )

        // Done is delegated to the adapter, which holds onLanguageSelected as its callback.
        dialog.positiveButton(R.string.done) {
            currencyAdapter.invokeActivatedCallback()
        }
        dialog.negativeButton(R.string.cancel_action)
        dialog.setButtonColor(DialogButton.NEGATIVE, R.color.blue_grey)

        return dialog
    }


}
