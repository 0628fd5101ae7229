/*
 * A SearchView whose public listener setters only store the listener. Instead, init registers
 * internal listeners through super; these manage the clear button and then forward to the stored
 * listeners. The view's width is raised to the display width, state is derived from isIconified,
 * and collapse clears the query before iconifying.
 */
package ai.sync.calls.contacts.feature.picker

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.R
import unnamed.SearchQueryListener
import unnamed.WindowInsetsHelper2

class ContactPickerSearchView(
    context: Context,
    attrs: AttributeSet?,
) : SearchView(context, attrs) {

    enum class SearchState {
        COLLAPSED, EXPANDED
    }

    val state: SearchState
        get() = if (isIconified) SearchState.COLLAPSED else SearchState.EXPANDED

    val clearButton: View = findViewById(R.id.search_close_btn)

    var queryTextListener: OnQueryTextListener? = null
        private set
    private var focusChangeListener: OnFocusChangeListener? = null
    private var clickListener: View.OnClickListener? = null

    init {
        val displaySize = WindowInsetsHelper2.getDisplaySize(this.context)
        // Sets maxWidth to the display width so the expanded field can span the screen.
        maxWidth = displaySize.x
        // These calls must go through super, because the overrides below only store the listener
        // and never register it with SearchView.
        super.setOnSearchClickListener { handleSearchClick(this, it) }
        super.setOnQueryTextListener(SearchQueryListener(this))
        super.setOnQueryTextFocusChangeListener { view, hasFocus ->
            handleFocusChange(this, view, hasFocus)
        }
    }

    /**
     * Replaces only the stored listener; the SearchQueryListener installed in init stays
     * registered.
     */
    override fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        queryTextListener = listener
    }

    override fun setOnQueryTextFocusChangeListener(listener: OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    override fun setOnSearchClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    override fun setIconified(iconify: Boolean) {
        super.setIconified(iconify)
    }

    fun setStateListener(listener: StateListener?) {
        // No-op: state changes are not reported to the listener
    }

    fun collapse(): Boolean {
        // Returns false when the view is already collapsed, so callers can tell whether this call
        // changed anything.
        if (state == SearchState.COLLAPSED) return false
        setQuery("", /*submit*/ false)
        isIconified = true
        return true
    }

    private companion object Helper {

        fun handleSearchClick(view: ContactPickerSearchView, itemView: View) {
            // Hides the clear button before forwarding the click; the next focus change then sets
            // it from the query length.
            view.clearButton.visibility = View.GONE
            view.clickListener?.onClick(itemView)
        }

        /**
         * Posting at the front of the queue runs the clear-button update ahead of other pending
         * messages. When the view is not attached, handler is null and a main-looper handler is
         * used instead. The stored focus listener is called right away.
         */
        fun handleFocusChange(
            view: ContactPickerSearchView,
            itemView: View,
            hasFocus: Boolean,
        ) {
            (view.handler ?: Handler(Looper.getMainLooper())).postAtFrontOfQueue { updateCloseButton(view) }
            view.focusChangeListener?.onFocusChange(itemView, hasFocus)
        }

        fun updateCloseButton(view: ContactPickerSearchView) {
            val length = view.query.length
            // For example, an empty query has length 0 and hides the button, while "a" has length
            // 1 and shows it.
            view.clearButton.visibility = if (length > 0) View.VISIBLE else View.GONE
        }
    }

    interface StateListener {}
}
