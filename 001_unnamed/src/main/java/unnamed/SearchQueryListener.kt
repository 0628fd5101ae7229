/*
 * Forwards search text events to the picker view's own listener, returning false when it has none,
 * and shows the clear button only while the query is non-empty.
 */
package unnamed

import ai.sync.calls.contacts.feature.picker.ContactPickerSearchView
import android.view.View
import androidx.appcompat.widget.SearchView

class SearchQueryListener(
    private val view: ContactPickerSearchView,
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        return view.queryTextListener?.onQueryTextSubmit(query) ?: false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        view.clearButton.visibility =
            if (newText.length > 0) View.VISIBLE else View.GONE
        return view.queryTextListener?.onQueryTextChange(newText) ?: false
    }
}
