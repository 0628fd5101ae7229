/*
 * Builds the after-call reminder view for a tab. It inflates its layout, mirrors the view model's
 * reminders and title into the binding, shows a toast for each primary or secondary action, and
 * forwards reminder selections to the view model. createView sets up observers before listeners
 * and returns the inflated root.
 */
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
    BaseTabController<RemindersViewModel>(fragment) {

    override val rootView: View = inflater.inflate(R.layout.view_after_call_remind, null, false)
    override val binding = AfterCallRemindBinding.bind(rootView)

    override fun createView(): View {
        observeViewModel()
        bindListeners()
        return rootView
    }

    private fun observeViewModel() {
        viewModel.getReminders().observe(this) {
            binding.remindersView.setReminders(it)
        }
        viewModel.getTitle().observe(this) {
            binding.remindTitle.setText(it)
        }
        viewModel.getSecondaryAction().observe(this) {
            // The secondary action's value is ignored; it always shows the past-time validation
            // message.
            context.showToast(context.getString(R.string.reminder_past_time_validation), Toast.LENGTH_LONG)
        }
        viewModel.getPrimaryAction().observe(this) {
            context.showToastResource(R.string.reminder_set_msg)
        }
    }

    private fun bindListeners() {
        // A selected reminder is removed only when the subscription gate's credit check for task
        // reminders passes; otherwise the tap does nothing here.
        binding.remindersView.selectReminderListener = {
            if (limitsRouter.checkCredit(ReminderTargetType.TASK)) {
                viewModel.removeReminder(it)
            }
        }

    }
}
