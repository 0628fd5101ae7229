package unnamed

import android.text.InputType
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.tormetia.leader.R

/**
 * A text-input dialog over a layout of the app's own, which holds the input as an EditText @id/md_input_message.
 * The positive button hands the typed text to the callback.
 */
fun MaterialDialog.textInput(
    @LayoutRes layoutRes: Int,
    preFill: CharSequence? = null,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    callback: ((MaterialDialog, CharSequence) -> Unit)? = null,
): MaterialDialog {
    customView(layoutRes)
    textInputField().apply {
        this.inputType = inputType
        setText(preFill)
    }
    return positiveButton { callback?.invoke(it, textInputField().text) }
}

fun MaterialDialog.textInputField(): EditText = getCustomView().findViewById(R.id.md_input_message)
