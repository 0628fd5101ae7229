/*
 * Base controller for a text input whose views are inflated lazily. The first read of view calls
 * the subclass's inflateView, finds the edit text and done button, and caches the root. Only then
 * does it subscribe to the view model and attach listeners, and later reads return the cached
 * root. User edits flow to setSearchText. View model events set the text, toggle the done button,
 * or hide the keyboard and show a success toast.
 */
package unnamed

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import com.tormetia.leader.R

abstract class SuggestedTextViewHolder<T : SearchInputContract>(
    view: View,
    viewModelDuringCall: SearchInputContract,
    lifecycle: Lifecycle
) : BaseViewController<SearchInputContract>(view, viewModelDuringCall, lifecycle) {
    private val context: Context
    /**
     * Set only on the first read of view; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var suggestedEditText: EditText
    private lateinit var doneBtn: View
    private var inflatedView: View? = null

    init {
        context = view.context
    }

    abstract fun inflateView(): View

    private fun bindDoneVisibility(visible: Boolean) {
        // INVISIBLE, unlike GONE, keeps the button's space in the layout while it is hidden.
        doneBtn.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override val view: View get() {
        inflatedView?.let { return it }
        val root = inflateView()
        suggestedEditText = root.findViewById<EditText>(R.id.suggested_edit_text)
        doneBtn = root.findViewById<View>(R.id.ic_done_btn)
        inflatedView = root
        // Runs only after both views are found, since the observers and listeners use those
        // lateinit fields.
        observeViewModel()
        bindListeners()
        return root
    }

    override fun onDestroyed() {
        super.onDestroyed()
        viewModel.onDestroy()
    }

    private fun observeViewModel() {
        viewModel.queryFlow.observe(this) { valueHolder -> bindText(valueHolder) }
        viewModel.loadingState.observe(this) { visible -> bindDoneVisibility(visible as Boolean) }
        viewModel.closeEvent.observe(this) { unit -> onSaveSuccess(unit) }
    }

    private fun bindText(valueHolder: MutableValueHolder<String>) {
        suggestedEditText.setText(valueHolder.value)
    }

    private fun bindListeners() {
        suggestedEditText.setTextChangeCallback { text -> onTextChanged(text) }
        doneBtn.setOnClickListener { onDoneClicked(it) }
        suggestedEditText.setOnTouchListener { v, event -> onEditTouched(v, event) }
    }

    private fun onEditTouched(v: View, event: MotionEvent): Boolean {
        suggestedEditText.setCursorVisible(true)
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally.
        return false
    }

    private fun onTextChanged(text: String) {
        viewModel.setSearchText(text)
    }

    private fun onDoneClicked(v: View) {
        viewModel.clearInput()
        suggestedEditText.clearFocus()
        suggestedEditText.setCursorVisible(false)
    }

    private fun onSaveSuccess(unit: Unit) {
        KeyboardHelper.hideKeyboard(suggestedEditText)
        context.showToast(getLocalizedString(context, R.string.task_save_success))
    }
}
