package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import com.tormetia.leader.R

/**
 * The during-call Task tab's title page: the task's title field. Done on the keyboard asks the listener for the next
 * page, and runs the dismiss action when the close check allows it.
 */
class TaskTitleView(
    view: View,
    viewModel: CombinedCallbacks,
    lifecycle: Lifecycle,
    private val limitsRouter: SubscriptionGate,
) : SuggestedTextViewHolder<CombinedCallbacks>(view, viewModel, lifecycle) {

    private val rootView: View = layoutInflater.inflate(R.layout.view_during_call_task_title, null, false)
    private val titleText: EditText = rootView.findViewById(R.id.suggested_edit_text)
    private var listener: TaskTitleListener? = null
    private var canClose: () -> Boolean = { true }
    private var onDismiss: () -> Unit = {}

    override fun inflateView(): View = rootView

    override val view: View get() {
        val view = super.view
        titleText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            listener?.next()
            if (canClose()) onDismiss()
            true
        }
        // As on the after-call title: the cursor shows only when the plan allows a task.
        titleText.setOnTouchListener { _, _ ->
            titleText.isCursorVisible = limitsRouter.checkCredit(ReminderTargetType.TASK)
            false
        }
        return view
    }

    fun setListener(listener: TaskTitleListener) {
        this.listener = listener
    }

    fun setCanCloseCheck(check: () -> Boolean) {
        canClose = check
    }

    fun setOnDismissAction(action: () -> Unit) {
        onDismiss = action
    }

    fun setFocusEnabledWithKeyboard() {
        titleText.requestFocus()
        KeyboardHelper.showKeyboard(titleText)
    }

    fun setFocusDisabled() {
        titleText.clearFocus()
        KeyboardHelper.hideKeyboard(titleText)
    }
}
