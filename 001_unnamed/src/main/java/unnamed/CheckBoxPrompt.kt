/*
 * Adds two MaterialDialog extensions for the optional check box in the dialog's buttons layout:
 * one shows and configures it, the other fetches it. Both reach the view through
 * view.buttonsLayout, so on a dialog without that layout the setup call does nothing and just
 * returns the dialog, while the getter logs an error and returns null.
 */
package unnamed

import android.widget.CheckBox

import androidx.core.widget.CompoundButtonCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.utils.MDUtil

fun MaterialDialog.checkBoxPrompt(
    res: Int = 0,
    text: String? = null,
    isCheckedDefault: Boolean = false,
    onToggle: ((Boolean) -> Unit)?
): MaterialDialog {
    // Checks that either text or res was supplied before anything is shown.
    MDUtil.assertOneSet("checkBoxPrompt", text, res)
    val checkBoxPrompt = view.buttonsLayout?.checkBoxPrompt
    checkBoxPrompt?.apply {
        visibility = android.view.View.VISIBLE
        // An explicit text takes precedence, and res is resolved only when text is null.
        setText(text ?: MDUtil.resolveString(this@checkBoxPrompt, res))
        isChecked = isCheckedDefault
        setOnCheckedChangeListener { _, isChecked -> onToggle?.invoke(isChecked) }
        with(MDUtil) { maybeSetTextColor(windowContext, TextDefaults.colorContent) }
        bodyFont?.let { typeface = it }
        val color = this@checkBoxPrompt.resolveColors(
            intArrayOf(TextDefaults.colorWidget, TextDefaults.colorWidgetUnchecked)
        )
        // Index 0 holds the colorWidget result and index 1 the colorWidgetUnchecked result,
        // following the order of the requested array.
        val contextColorInfo = color[0]
        val colorPrimary = color[1]
        CompoundButtonCompat.setButtonTintList(
            this,
            MDUtil.createColorSelector(windowContext, colorPrimary, contextColorInfo)
        )
    }
    // Returning the dialog lets this call be chained with other builder calls.
    return this
}

/**
 * Retrieves the dialog's check box prompt. If the dialog has no buttons layout,
 * the error is reported and null is returned.
 */
fun MaterialDialog.getCheckBoxPrompt(): CheckBox? {
    return view.buttonsLayout?.checkBoxPrompt ?: run {
        ErrorLogger.log("The dialog does not have an attached buttons layout.")
        return@run null
    }
}
