/*
 * Watches a contact edit field and copies each edit into the current listener item. It hides the
 * clear button when the text is empty and shows it otherwise.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import ai.sync.calls.calls.info.contact.edit.ContactEditContract

class ClearButtonTextWatcher(
    private val viewModel: ContactEditContract,
    private val btClose: View
) : TextWatcher {

    /**
     * This stays null until setListener is called. While it is null, edits are not copied to any
     * item.
     */
    private var listener: ContactEditContract.ContactItem? = null

    fun setListener(listener: ContactEditContract.ContactItem?) {
        this.listener = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * updateItems runs only when the text after an edit is empty or one character long, e.g. "" or
     * "a", which includes deleting "ab" down to "a". Longer text only keeps the button visible.
     */
    override fun afterTextChanged(s: Editable?) {
        val text = s.toString().toString()
        listener?.data = text

        if (text.isEmpty()) {
            viewModel.updateItems()
            btClose.visibility = View.INVISIBLE
        } else if (text.length == 1) {
            viewModel.updateItems()
            btClose.visibility = View.VISIBLE
        } else {
            btClose.visibility = View.VISIBLE
        }
    }
}
