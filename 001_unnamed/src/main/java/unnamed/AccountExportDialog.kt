/*
 * Shows a Material alert dialog naming the account used for contacts export, with that name in
 * bold. showExportDialog builds the message through highlightAccountName and routes the OK button
 * through onPositiveClick to the noticed callback.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

object AccountExportDialog {

    /**
     * noticed defaults to a no-op and runs only when OK is tapped; closing the dialog any other
     * way does not call it.
     */
    fun showExportDialog(
        context: Context,
        account: SystemContactsAccount,
        noticed: () -> Unit = {}
    ) {
        MaterialAlertDialogBuilder(
            context,
            R.style.MaterialAlertDialog
        )
            .setTitle(R.string.autosave_contacts_account)
            .setMessage(highlightAccountName(context, account.name))
            .setPositiveButton(R.string.ok) { dialog, which -> onPositiveClick(noticed, dialog, which) }
            .create()
            .show()
    }

    fun highlightAccountName(
        context: Context,
        name: String
    ): CharSequence {
        val sourceString = context.getString(
            R.string.account_used_for_contacts_export,
            name
        )
        // Only the first occurrence of name is bolded. For example, with "Contacts saved to Work"
        // and name "Work", the index is 18 and the end is 22, so the trailing substring is empty.
        val accountNameIndex = sourceString.indexOf(name)
        val accountNameEndIndex = name.length + accountNameIndex

        SpannableStringBuilder().apply {
            append(sourceString.substring(0, accountNameIndex))
            // The bold span covers exactly the appended name.
            append(name, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(sourceString.substring(accountNameEndIndex, sourceString.length))
        }.let { spannableStringBuilder ->
            return SpannedString(spannableStringBuilder)
        }
    }

    /**
     * Only noticed is called here; the dialog closes through the positive button's standard
     * dismissal.
     */
    private fun onPositiveClick(noticed: () -> Unit, dialog: DialogInterface, which: Int) {
        noticed()
    }
}
