/*
 * Shows the reminder panel inside a floating view during a call and keeps it in step with
 * RemindersViewModel. Reading view registers LiveData observers that fill the reminder list and
 * message text and show toasts on primary or secondary actions, then wires reminder selection. A
 * selected reminder is removed only when the subscription gate grants task credit; otherwise the
 * floating view is told the limit was reached.
 */
package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate

import android.view.View
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

import com.tormetia.leader.R

class DuringCallRemindController(
    private val floatingView: FloatingView,
    viewModel: RemindersViewModel,
    lifecycle: Lifecycle,
    private val limitsRouter: SubscriptionGate
) : BaseViewController<RemindersViewModel>(floatingView, viewModel, lifecycle) {

    private val context = floatingView.context
    /**
     * Inflated once with no parent, so every view read returns this same view.
     */
    val rootView = layoutInflater.inflate(R.layout.view_during_call_remind, null, false)
    val binding = DuringCallRemindBinding.bind(rootView)

    override val view: View get() {
        observeViewModel()
        bindSelectListener()
        return rootView
    }

    private fun observeViewModel() {
        // Observers are bound to this controller's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.getReminders().observe(this, Observer { reminders -> binding.remindersView.setReminders(reminders) })
        viewModel.getTitle().observe(this, Observer { s -> binding.messageText.text = s })
        // The emitted value is ignored; any emission shows the past-time warning as a long toast.
        viewModel.getSecondaryAction().observe(this, Observer {
            context.showToast(
                context.getLocalizedString(R.string.reminder_past_time_validation),
                Toast.LENGTH_LONG
            )
        })
        viewModel.getPrimaryAction().observe(this, Observer {
            context.showToast(context.getLocalizedString(R.string.reminder_set_msg))
        })
    }

    private fun bindSelectListener() {
        binding.remindersView.selectReminderListener = {
            if (limitsRouter.checkCredit(ReminderTargetType.TASK)) {
                viewModel.removeReminder(it)
            } else {
                floatingView.onLimitReached()
            }
        }
    }
}
