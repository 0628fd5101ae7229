/*
 * Builds a name-entry dialog from an inflated layout holding an EditText, an optional character
 * counter, and Add and Cancel buttons. Args supplies the title, input type, preset text, button
 * label, length limit and line limit, and each falls back to a default when args is null. Text
 * changes recolor the Add button and, with a positive limit, refresh the counter. The Add button
 * and the keyboard Done action both go through validateAndApply, which passes the trimmed text to
 * onApplyListener and dismisses. Dismiss and cancel hide the keyboard before calling their
 * listeners.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

object SuggestNameDialog {

    fun createDialog(
        context: Context,
        args: Args?,
        applicationOverlay: Boolean = false,
        onCancelListener: (() -> Unit)? = null,
        onDismissListener: ((View, EditText) -> Unit)? = null,
        onApplyListener: ((String) -> Unit)? = null
    ): Dialog {
        val dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_suggest_name, null)
        val editText = dialogLayout.findViewById<EditText>(R.id.suggest_name_edit_text)
        val textLength = dialogLayout.findViewById<TextView>(R.id.suggest_name_length_text)
        val addButton = dialogLayout.findViewById<TextView>(R.id.suggest_add_btn)
        val cancelButton = dialogLayout.findViewById<View>(R.id.suggest_cancel_btn)

        val title = args?.title ?: context.getString(R.string.suggest_name)
        val inputType = args?.inputType ?: InputType.TYPE_CLASS_TEXT
        // With no args the limit is 0, which hides the counter and imposes no length check.
        val maxLength = args?.maxLength ?: 0
        val maxLine = args?.maxLines
        val predefinedText = args?.predefinedText
        val positiveBtn = args?.positiveBtnTitle

        editText.apply {
            setInputType(inputType)
            setText(predefinedText)
            requestFocus()
            // Only a positive line count is applied; the default of -1 leaves the EditText's own
            // setting.
            maxLine?.takeIf { it > 0 }?.let { maxLines = it }
        }

        // Text that displays the count of characters in the EditText
        textLength.text = formatLength(predefinedText, maxLength)
        // Turns red once the preset text is longer than maxLength. With a limit of 0 or -1 this
        // can turn red too, but the counter is hidden in those cases.
        textLength.setTextColor(lengthColor(context, predefinedText, maxLength))
        addButton.setTextColor(inputColor(context, predefinedText))

        // Text color rule for "Add" button
        when {
            // A limit of -1 keeps only the button recolor, and a positive limit also updates the
            // counter text and color. Any other value registers no text callback, so the Add
            // button keeps the color chosen from the preset text.
            maxLength == -1 -> {
                textLength.visibility = View.GONE
                editText.setTextChangeCallback { addButton.updateButtonColor(context, it) }
            }
            maxLength > 0 -> {
                textLength.visibility = View.VISIBLE
                editText.setTextChangeCallback {
                    addButton.updateLengthAndColors(context, textLength, maxLength, it)
                }
            }
            else -> textLength.visibility = View.GONE
        }

        // Add button text
        if (positiveBtn.isNullOrEmpty()) {
            addButton.text = context.getString(R.string.add)
        } else {
            addButton.text = positiveBtn
        }

        // Dismissal by any route, including validateAndApply and the Cancel button, runs the
        // dismiss listener. That listener receives the layout and the EditText so the caller can
        // read the final text.
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setView(dialogLayout)
            .setOnDismissListener { dialogInterface ->
                editText.hideKeyboardThenDismiss(onDismissListener, dialogLayout, dialogInterface)
            }
            .setOnCancelListener { dialogInterface: DialogInterface ->
                editText.hideKeyboardThenCancel(onCancelListener, dialogInterface)
            }
            .create()

        addButton.setSafeClickListener {
            editText.onApplyClick(context, alertDialog, maxLength, onApplyListener, it)
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        editText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(editText, context, alertDialog, maxLength, onApplyListener, v, actionId, event)
        }
        cancelButton.setSafeClickListener { editText.onCancelClick(alertDialog, it) }

        // show keyboard
        dialogLayout.post { editText.showKeyboard() }
        return alertDialog.applyOverlayWindow(applicationOverlay)
    }

    private fun EditText.showKeyboard() {
        KeyboardHelper.showKeyboard(this)
    }

    private fun EditText.onApplyClick(
        context: Context,
        dialog: AlertDialog,
        maxLength: Int,
        onApply: ((String) -> Unit)?,
        it: View?
    ) {
        val text = this.text.toString()
        KeyboardHelper.hideKeyboard(this)
        validateAndApply(context, dialog, text, maxLength, onApply)
    }

    private fun EditText.onCancelClick(dialog: AlertDialog, it: View?) {
        KeyboardHelper.hideKeyboard(this)
        dialog.dismiss()
    }

    private fun onEditorAction(
        editText: EditText,
        context: Context,
        alertDialog: AlertDialog,
        maxLength: Int,
        onApply: ((String) -> Unit)?,
        editTextView: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the IME Done action applies the text; other actions pass through untouched.
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                val text = editText.text.toString()
                KeyboardHelper.hideKeyboard(editText)
                validateAndApply(context, alertDialog, text, maxLength, onApply)
            }
            else -> Unit
        }
        return false
    }

    fun validateAndApply(
        context: Context,
        dialog: Dialog?,
        content: String,
        maxLength: Int,
        onApplyListener: ((String) -> Unit)?
    ) {
        // Whitespace-only input is ignored and the dialog stays open. The limit check uses the
        // untrimmed length: with maxLength 5, "abc   " (6 chars) shows the warning toast even
        // though "abc" would fit. A limit of 0 or below never blocks.
        if (content.trim().isNotEmpty()) {
            if (content.length > maxLength && maxLength > 0) {
                context.showToastResource(R.string.long_text_validation_msg)
            } else {
                onApplyListener?.invoke(content.trim())
                dialog?.dismiss()
            }
        }
    }

    /**
     * Null counts as 0, so no preset text with a limit of 20 gives "0 / 20".
     */
    fun formatLength(content: String?, maxLength: Int): String =
        String.format("%d / %d", content?.length ?: 0, maxLength)

    fun lengthColor(context: Context, content: String?, maxLength: Int): Int {
        return if ((content?.length ?: 0) > maxLength)
            ContextCompat.getColor(context, R.color.warning_red)
        else
            ContextCompat.getColor(context, R.color.gray_label)
    }

    /**
     * Gray only for non-null text that trims to empty; null text gets the main color.
     */
    fun inputColor(context: Context, content: String?): Int {
        return when {
            content?.trim()?.isEmpty() == true -> ContextCompat.getColor(context, R.color.gray_label)
            else -> ContextCompat.getColor(context, R.color.main)
        }
    }

    private fun TextView.updateButtonColor(context: Context, s: String) {
        this.setTextColor(inputColor(context, s))
    }

    private fun TextView.updateLengthAndColors(
        context: Context,
        charactersCount: TextView,
        maxLength: Int,
        s: String
    ) {
        this.setTextColor(inputColor(context, s))
        charactersCount.text = formatLength(s, maxLength)
        charactersCount.setTextColor(lengthColor(context, s, maxLength))
    }

    /**
     * These defaults apply only when Args is built. A null args in createDialog uses null preset
     * text and a null button label instead.
     */
    data class Args(
        val title: String?,
        val inputType: Int = InputType.TYPE_CLASS_TEXT,
        val predefinedText: String = "",
        val positiveBtnTitle: String = "",
        val maxLength: Int = 0, /* 0=hide counter; -1=hide limit; >0 limit; */
        val maxLines: Int = -1 /* <=0: no line limit. */
    )

    private fun EditText.hideKeyboardThenDismiss(
        onDismiss: ((View, EditText) -> Unit)?,
        dialogLayout: View,
        it: DialogInterface?
    ) {
        KeyboardHelper.hideKeyboard(this)
        onDismiss?.invoke(dialogLayout, this)
    }

    private fun EditText.hideKeyboardThenCancel(
        onCancel: (() -> Unit)?,
        it: DialogInterface?
    ) {
        KeyboardHelper.hideKeyboard(this)
        onCancel?.invoke()
    }
}
