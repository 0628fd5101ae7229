/*
 * Declares what a reminders screen binds to: a live title and reminder list, two action signals,
 * and removal of a single reminder.
 */
package unnamed

import ai.sync.calls.aftercall.remind.view.Reminder
import androidx.lifecycle.MutableLiveData

interface RemindersViewModel {
    fun getTitle(): MutableLiveData<String>
    fun getPrimaryAction(): UnitSignal
    fun getSecondaryAction(): UnitSignal
    fun getReminders(): MutableLiveData<List<Reminder>>
    fun removeReminder(reminderItem: Reminder)
}
