/*
 * View-model contract with a toast message, a reminder list, two action signals and reminder
 * selection; it is also Clearable.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import ai.sync.calls.aftercall.remind.view.Reminder

interface ReminderViewModelContract : Clearable {
    val toastMessage: MutableLiveData<String>
    val reminders: MutableLiveData<List<Reminder>>
    val primaryAction: UnitSignal
    val secondaryAction: UnitSignal

    fun onReminderSelected(reminderItem: Reminder)
}
