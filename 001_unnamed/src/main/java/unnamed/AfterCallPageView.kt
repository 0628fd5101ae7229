/*
 * Builds the after-call page from a layout inflated once at construction and connects its name
 * field, done button and skip button to a NameInputViewModel. Typed text goes to setInputText, the
 * done button and the keyboard Done action both call clear() and drop focus, and the skip button
 * calls submit(). LiveData from the view model sets the field text and hint, the done button's
 * visibility, the pageNumber text and the skip button's visibility. createView attaches the
 * listeners and observers and returns the same rootView each time.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

open class AfterCallPageView<T : NameInputViewModel>(fragment: Fragment) : BaseFragmentViewHolder<T>(fragment) {

    /**
     * Inflated with no parent, so binding can bind to it at once without waiting for a container.
     */
    val rootView = inflater.inflate(R.layout.fragment_after_call_page, null, false)
    open val binding: SuggestedEditBinding2 = SuggestedEditBinding2.bind(rootView)

    override fun createView(): View {
        bindListeners()
        observeViewModel()
        // The cursor stays hidden until the field gains focus; onNameFocusChanged switches it on
        // and off.
        binding.suggestedEditText.isCursorVisible = false

        return rootView
    }

    private fun setSaveButtonVisible(isVisible: Boolean) {
        // INVISIBLE keeps the button's space in the layout, so nearby views do not shift when it
        // hides.
        binding.icDoneButton.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun bindListeners() {
        binding.suggestedEditText.setTextChangeCallback(::onNameChanged)
        binding.icDoneButton.setOnClickListener(::onConfirmClick)
        binding.suggestedEditText.setOnEditorActionListener(::onEditorAction)
        binding.suggestedEditText.setOnFocusChangeListener(::onNameFocusChanged)
        binding.skipButton.setOnClickListener(::onDeleteClick)
    }

    private fun onDeleteClick(view: View) {
        viewModel.submit()
    }

    private fun onNameChanged(inputText: String) {
        viewModel.setInputText(inputText)
    }

    private fun observeViewModel() {
        viewModel.getName().observe(this, ::setNameText)
        viewModel.getHint().observe(this, ::setNameHint)
        viewModel.getIsEnabled().observe(this, ::setSaveButtonVisible)
        viewModel.getError().observe(this, ::setTitleText)
        viewModel.getLoadingState().observe(this, ::setStatusEnabled)
    }

    private fun setTitleText(name: String) {
        binding.pageNumber.setText(name)
    }

    private fun setStatusEnabled(enabled: Boolean) {
        binding.skipButton.setVisible(enabled)
    }

    private fun setNameText(name: String) {
        binding.suggestedEditText.setText(name)
    }

    private fun setNameHint(hint: String) {
        binding.suggestedEditText.hint = hint
    }

    /**
     * Only IME_ACTION_DONE is consumed by returning true; any other action returns false and gets
     * the default handling.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?) = when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
            viewModel.clear()
            binding.suggestedEditText.clearFocus()
            true
        }
        else -> false
    }

    private fun onNameFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Puts the caret after the existing text when the field gains focus.
            binding.suggestedEditText.setSelection(binding.suggestedEditText.text.length)
            binding.suggestedEditText.isCursorVisible = true
        } else {
            binding.suggestedEditText.isCursorVisible = false
        }
    }

    private fun onConfirmClick(view: View) {
        viewModel.clear()
        binding.suggestedEditText.clearFocus()
    }

    override fun onInitialize() {
        super.onInitialize()
        viewModel.onDestroy()
    }
}
