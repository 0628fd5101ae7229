package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The after-call due-date page's view model: its title, the due-date choices and the pick of one.
 */
interface DueDateListener {
    val title: MutableLiveData<String>
    val items: MutableLiveData<List<Choice>>
    val navigationEvent: UnitSignal

    fun onResume()
    fun attachDateTimePicker(dateTimePicker: TimePickerLauncher?)
    fun onItemClicked(item: Choice)
}
