/*
 * Abstract view holder for editing a task title. It binds a text field and a done button in the
 * subclass's rootView to the view model's title, loading and pending-save streams. Typing sends
 * text to the view model, and done closes editing. A save event hides the keyboard and shows a
 * success toast.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.tormetia.leader.R

abstract class TaskEditFragment2<T : CallTaskContract>(fragment: Fragment, val context: Context) : BaseFragmentViewHolder<T>(fragment) {

    abstract val rootView: View
    private lateinit var suggestedEditText: EditText
    private lateinit var doneBtn: View

    override fun onInitialize() {
        super.onInitialize()
        viewModel.onDestroy()
    }

    override fun createView(): View {
        // Views are looked up before observing and binding, because the observers and listeners
        // below write to these lateinit fields.
        suggestedEditText = rootView.findViewById(R.id.suggested_edit_text)
        doneBtn = rootView.findViewById(R.id.ic_done_btn)

        observeViewModel()
        bindListeners()

        return rootView
    }

    private fun observeViewModel() {
        viewModel.titleSubject.observe(this) { subscribeSuggestedText(it) }
        viewModel.loading.observe(this) { subscribeIsDoneVisible(it) }
        viewModel.pendingState.observe(this) { subscribeSaved(it) }
    }

    private fun bindListeners() {
        suggestedEditText.setTextChangeCallback { onTextChanged(it) }
        doneBtn.setOnClickListener { onDoneClicked(it) }
        suggestedEditText.setOnTouchListener { view, _ -> onSuggestedTouch(view) }
    }

    private fun subscribeIsDoneVisible(isDoneVisible: Boolean) {
        // INVISIBLE keeps the button's layout space, so the field does not shift when loading
        // toggles.
        doneBtn.visibility = if (isDoneVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun onDoneClicked(v: View) {
        viewModel.onClose()
        suggestedEditText.run {
            clearFocus()
            isCursorVisible = false
        }
    }

    private fun subscribeSuggestedText(text: MutableValueHolder<String>) {
        suggestedEditText.setText(text.value)
    }

    /**
     * Returning false leaves the touch unconsumed, so the EditText still gets focus and handles
     * the touch. This re-shows the cursor that onDoneClicked hid.
     */
    private fun onSuggestedTouch(view: View): Boolean {
        suggestedEditText.isCursorVisible = true
        return false
    }

    private fun subscribeSaved(saved: Unit) {
        KeyboardUtils.hideKeyboard(suggestedEditText)
        context.showToast(context.getString(R.string.task_save_success))
    }

    private fun onTextChanged(text: String) {
        viewModel.onTitleChanged(text)
    }
}
