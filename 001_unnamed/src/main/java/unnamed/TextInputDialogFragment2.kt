/*
 * Collects one line of text in a MaterialDialog. The fragment form reads its settings from the
 * arguments Bundle written by newInstance and reports submit, cancel and dismiss to the parent
 * fragment when it implements Listener. Text changes go to notifyTextChanged and then to the
 * overridable onInputChanged hook, and notifyResult can also be overridden. createDialog builds
 * the same dialog for an Activity without a fragment, using passed-in callbacks instead.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import androidx.core.widget.doOnTextChanged

open class TextInputDialogFragment2 : DialogFragment() {

	/**
	 * Implemented by the parent fragment; when the parent does not implement it, these events are
	 * dropped.
	 */
	interface Listener {
		fun onTextSubmitted(dialogFragment: DialogFragment, text: String)
		fun onDialogCancelled(dialogFragment: DialogFragment)
		fun onDialogDismissed(dialogFragment: DialogFragment)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val title = arguments?.getString(KEY_TITLE)
		val text = arguments?.getString(KEY_TEXT) ?: ""
		// Bundle.getInt returns 0 for a missing key, so TYPE_CLASS_TEXT is used only when
		// arguments is null.
		val inputType = arguments?.getInt(KEY_INPUT_TYPE) ?: InputType.TYPE_CLASS_TEXT
		val maxLength = arguments?.getInt(KEY_LENGTH, 0) ?: 0
		// The Done fallback applies only when the key is missing; newInstance always stores a
		// string, and an empty one is used as is.
		val positiveButtonTitle = arguments?.getString(KEY_POSITIVE_BTN) ?: getString(R.string.done)
		val negativeButtonTitle = getString(R.string.cancel_action)
		val allowEmpty = arguments?.getBoolean(KEY_ALLOW_EMPTY, false) ?: false
		val onInputChanged: (MaterialDialog, CharSequence) -> Unit = { dialog, input ->
			notifyTextChanged(dialog, input)
		}
		val onTextSubmitted: (String) -> Unit = {
			notifyResult(it)
		}
		return MaterialDialog(requireActivity()).apply {
			title(text = title)
			// The two branches differ only in passing maxLength; a value of 0 or less sets no
			// length limit.
			if (maxLength > 0) {
				input(
					prefill = text,
					inputType = inputType,
					maxLength = maxLength,
					allowEmpty = allowEmpty
				) { _, input -> onTextSubmitted(input.toString()) }
				// Here onInputChanged is the local lambda, which forwards to notifyTextChanged,
				// which in turn calls the member hook with a String.
				getInputField().doOnTextChanged { text, _, _, _ -> onInputChanged(this, text ?: "") }
			} else {
				input(
					prefill = text,
					inputType = inputType,
					allowEmpty = allowEmpty
				) { _, input -> onTextSubmitted(input.toString()) }
				getInputField().doOnTextChanged { text, _, _, _ -> onInputChanged(this, text ?: "") }
			}
			positiveButton(text = positiveButtonTitle)
			negativeButton(text = negativeButtonTitle)
		}
	}

	open fun notifyResult(text: String) {
		(parentFragment as? Listener)?.onTextSubmitted(this, text)
	}

	private fun notifyTextChanged(dialog: MaterialDialog, input: CharSequence) {
		onInputChanged(dialog, input.toString())
	}

	/**
	 * Does nothing here; subclasses can override it to react to each edit, for example to validate
	 * the input.
	 */
	open fun onInputChanged(dialog: MaterialDialog, input: String) {}

	override fun onDismiss(dialog: DialogInterface) {
		// The superclass runs first, and then the parent is told.
		super.onDismiss(dialog)
		(parentFragment as? Listener)?.onDialogDismissed(this)
	}

	override fun onCancel(dialog: DialogInterface) {
		// The superclass runs first, and then the parent is told about the cancel.
		super.onCancel(dialog)
		(parentFragment as? Listener)?.onDialogCancelled(this)
	}

	companion object {
		private const val KEY_TEXT = "key-text"
		private const val KEY_INPUT_TYPE = "key-input-type"
		private const val KEY_TITLE = "key-title"
		private const val KEY_POSITIVE_BTN = "key-positive-btn"
		private const val KEY_LENGTH = "key-length"
		private const val KEY_ALLOW_EMPTY = "key-allow-empty"

		/**
		 * The settings go into the arguments Bundle so that onCreateDialog can read them again
		 * when the fragment is re-created.
		 */
		fun newInstance(
			title: String,
			inputType: Int,
			predefinedText: String = "",
			positiveBtnTitle: String = "",
			maxLength: Int = 0,
			allowEmpty: Boolean = false
		): TextInputDialogFragment2 {
			val fragment = TextInputDialogFragment2()
			val bundle = Bundle()
			bundle.putString(KEY_TITLE, title)
			bundle.putInt(KEY_INPUT_TYPE, inputType)
			bundle.putString(KEY_TEXT, predefinedText)
			bundle.putString(KEY_POSITIVE_BTN, positiveBtnTitle)
			bundle.putInt(KEY_LENGTH, maxLength)
			bundle.putBoolean(KEY_ALLOW_EMPTY, allowEmpty)
			fragment.arguments = bundle
			return fragment
		}

		/**
		 * The dialog is built and returned but not shown here, and nothing is sent to a Listener;
		 * only the given lambdas are called.
		 */
		fun createDialog(
			activity: Activity,
			title: String? = null,
			inputType: Int? = null,
			predefinedText: String? = null,
			positiveBtnTitle: String? = null,
			maxLength: Int = 0,
			allowEmpty: Boolean = false,
			textChangeCallback: (MaterialDialog, CharSequence) -> Unit = { _, _ -> },
			callback: (String) -> Unit = { _ -> }
		): MaterialDialog {
			val finalPositiveTitle = positiveBtnTitle ?: activity.getString(R.string.done)
			val negativeButtonTitle = activity.getString(R.string.cancel_action)
			val finalInputType = inputType ?: InputType.TYPE_CLASS_TEXT
			return MaterialDialog(activity).apply {
				// Unlike the fragment path, a null title leaves the title unset.
				if (title != null) {
					title(text = title)
				}
				if (maxLength > 0) {
					input(
						prefill = predefinedText,
						inputType = finalInputType,
						maxLength = maxLength,
						allowEmpty = allowEmpty
					) { dialog, text -> callback(text.toString()) }
					// The same length split applies as in onCreateDialog; each edit calls
					// textChangeCallback with the dialog.
					getInputField().doOnTextChanged { text, _, _, _ -> textChangeCallback(this, text ?: "") }
				} else {
					input(
						prefill = predefinedText,
						inputType = finalInputType,
						allowEmpty = allowEmpty
					) { dialog, text -> callback(text.toString()) }
					getInputField().doOnTextChanged { text, _, _, _ -> textChangeCallback(this, text ?: "") }
				}
				// A null positiveBtnTitle falls back to Done, but an empty string is kept.
				positiveButton(text = finalPositiveTitle)
				negativeButton(text = negativeButtonTitle)
			}
		}
	}
}
