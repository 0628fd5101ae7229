package unnamed

import android.app.Activity
import java.util.Calendar

/** The screens' time picker (IceTimePickerImpl is the during-call service's): the dialogs open on the activity. */
class ActivityTimePickerImpl(private val activity: Activity) : TimePickerLauncher {

    override fun showPreselectedTimePicker(preSelectedTime: Calendar, onTimeSetListener: (Calendar) -> Unit) {
        DateTimePicker(activity, preSelectedTime) { onTimeSetListener(it) }.showTimePicker()
    }

    /** Opens the date picker, then the time picker. */
    override fun showCurrentTimePicker(currentTime: Calendar, onTimeSetListener: (Calendar) -> Unit) {
        DateTimePicker(activity, currentTime) { onTimeSetListener(it) }.showDatePicker()
    }
}
