/*
 * Provides a text input dialog for a tax percentage that blocks confirmation of out-of-range whole
 * numbers. Each edit is checked: invalid input shows an error on the field, and the positive
 * button is enabled only for valid input. create packs the title, input type, initial text, button
 * title and length limit into the fragment arguments.
 */
package unnamed

import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.tormetia.leader.R

class TaxValueDialog : TextInputDialogFragment2() {
    override fun onInputChanged(dialog: MaterialDialog, text: String) {
        // Only text that parses as an Int is range-checked, from 0 to 100 inclusive. "150" or "-1"
        // is rejected, while empty text or "7.5" parses to null and counts as valid.
        val isInputValid = text.toIntOrNull()?.let {
            (IntRange(0, 100).contains(it))
        } ?: true

        dialog.getInputField().error = if (!isInputValid) {
            getString(R.string.price_proposal_invalid_tax_value)
        } else {
            null
        }

        dialog.setActionButtonEnabled(WhichButton.POSITIVE, isInputValid)
    }

    companion object {
        fun create(
            title: String,
            inputType: Int,
            predefinedText: String = "",
            positiveBtnTitle: String = "",
            maxLength: Int = 0
        ): TaxValueDialog = TaxValueDialog().apply {
            arguments = Bundle().apply {
                putString("key-title", title)
                putInt("key-input-type", inputType)
                putString("key-text", predefinedText)
                putString("key-positive-btn", positiveBtnTitle)
                putInt("key-length", maxLength)
            }
        }
    }
}
