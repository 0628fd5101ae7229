/*
 * Runs the after-call note tab: an edit text with a save button driven by the controller's view
 * model. createView first subscribes to three view-model streams, putting the note value into the
 * edit text, showing or hiding the save button from a boolean, and on a save event hiding the
 * keyboard and showing a success toast; it then attaches the text, click and touch listeners. Each
 * text change is pushed to the view model through showMessage, and a save click calls refresh and
 * hides the cursor. Touching the note shows the cursor only when the subscription gate's credit
 * check for NOTE passes.
 */
package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

internal class CallNoteViewHolder(
    parentFragment: Fragment,
    private val context: Context,
    private val limitsRouter: SubscriptionGate
) : 
    BaseTabController<ProposalHost>(parentFragment) {

    /**
     * Inflated without a parent, so layout params from the container it is later added to are not
     * applied here.
     */
    override val rootView: View = inflater.inflate(R.layout.view_after_call_note, null, false)

    override val binding = SuggestedEditBinding3.bind(rootView)

    init {
        // Property initializers run in declaration order before this block, so binding is already
        // set when the hint is assigned.
        binding.suggestedEditText.hint = context.getString(R.string.add_call_note)
    }

    override fun createView(): View {
        observeViewModel()
        bindListeners()
        return rootView
    }

    override fun onInitialize() {
        super.onInitialize()
        viewModel.onDestroy()
    }

    private fun observeViewModel() {
        viewModel.getResults().observe(this) {
            showNote(it)
        }
        viewModel.getLoadingState().observe(this) {
            updateSaveVisibility(it)
        }
        viewModel.getNavigator().observe(this) {
            onNoteSaved(it)
        }
    }

    private fun bindListeners() {
        binding.suggestedEditText.setTextChangeCallback { onNoteTextChanged(it) }
        binding.doneButton.setOnClickListener { onSaveClick(it) }
        binding.suggestedEditText.setOnTouchListener(this@CallNoteViewHolder::onNoteTouch)
    }

    private fun showNote(value: MutableValueHolder<String>) {
        binding.suggestedEditText.setText(value.value)
    }

    private fun updateSaveVisibility(visible: Boolean) {
        // INVISIBLE keeps the button's space, so the layout does not shift when it appears.
        binding.doneButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun onNoteSaved(unit: Unit) {
        KeyboardHelper.hideKeyboard(binding.suggestedEditText)
        context.showToast(context.getString(R.string.note_save_success))
    }

    private fun onSaveClick(view: View) {
        viewModel.refresh()
        binding.suggestedEditText.clearFocus()
        binding.suggestedEditText.isCursorVisible = false
    }

    private fun onNoteTouch(view: View, event: MotionEvent): Boolean {
        if (limitsRouter.checkCredit(ReminderTargetType.NOTE)) {
            binding.suggestedEditText.isCursorVisible = true
        }
        // Returning false lets the edit text still handle the touch for focus and cursor
        // placement, whatever the credit check returns.
        return false
    }

    private fun onNoteTextChanged(newText: String) {
        viewModel.showMessage(newText)
    }
}
