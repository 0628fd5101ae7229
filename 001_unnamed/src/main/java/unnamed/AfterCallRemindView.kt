package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class AfterCallRemindView(
    fragment: Fragment,
    private val context: Context,
    private val limitsRouter: SubscriptionGate
) :
    BaseFragmentViewHolder<RemindersViewModel>(fragment) {

    /**
     * Inflated with no parent and attachToRoot false; createView hands it to the caller to attach.
     */
    val view = layoutInflater.inflate(R.layout.view_after_call_remind, null, false)
    val binding = AfterCallRemindBinding.bind(view)

    override fun createView(): View {
        // Observers and listeners are set up before the view is returned, so no emission is missed
        // once it is shown.
        observeViewModel()
        bindListeners()
        return view
    }

    private fun observeViewModel() {
        viewModel.reminders.observe(this) {
            binding.remindersView.setReminders(it)
        }
        viewModel.title.observe(this) {
            binding.remindTitle.setText(it)
        }
        // The emitted value is not read; each emission shows the past-time validation toast.
        viewModel.secondaryAction.observe(this) {
            context.showToast(R.string.reminder_past_time_validation, Toast.LENGTH_LONG)
        }
        viewModel.primaryAction.observe(this) {
            context.showToast(R.string.reminder_set_msg)
        }
    }

    private fun bindListeners() {
        // A tap removes the reminder only when the subscription gate grants credit for TASK;
        // otherwise nothing happens.
        binding.remindersView.selectReminderListener = {
            if (limitsRouter.checkCredit(ReminderTargetType.TASK)) {
                viewModel.removeReminder(it)
            }
        }

    }
}
