package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import com.tormetia.leader.R

/** The during-call Note tab: the call's note, kept in the note view model as it is typed; done saves it (refresh). */
class NoteController(
    view: View,
    viewModel: SearchContract2,
    lifecycle: Lifecycle,
    private val limitsRouter: SubscriptionGate,
) : BaseViewController<SearchContract2>(view, viewModel, lifecycle) {

    private val rootView: View = layoutInflater.inflate(R.layout.view_during_call_note, null, false)
    private val noteText: EditText = rootView.findViewById(R.id.suggested_edit_text)
    private val doneBtn: View = rootView.findViewById(R.id.ic_done_btn)

    override val view: View get() {
        viewModel.searchQuery.observe(this) { if (noteText.text.toString() != it.value) noteText.setText(it.value) }
        viewModel.isLoading.observe(this) { doneBtn.visibility = if (it) View.VISIBLE else View.INVISIBLE }
        noteText.setTextChangeCallback { viewModel.setSearchText(it) }
        doneBtn.setOnClickListener { viewModel.refresh() }
        // The cursor shows only when the plan allows a note.
        noteText.setOnTouchListener { _, _ ->
            noteText.isCursorVisible = limitsRouter.checkCredit(ReminderTargetType.NOTE)
            false
        }
        return rootView
    }

    override fun onDestroyed() {
        super.onDestroyed()
        viewModel.onDestroy()
    }
}
