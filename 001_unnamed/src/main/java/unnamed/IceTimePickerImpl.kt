/*
 * Opens DateTimePicker dialogs from the in-call service's application context, starting at the
 * given Calendar and passing the chosen Calendar to the listener. requireNonNull throws
 * NullPointerException when that context is null.
 */
package unnamed

import ai.sync.calls.callinterceptor.ICEDuringCallService
import java.util.Calendar
import java.util.Objects

class IceTimePickerImpl(private val service: ICEDuringCallService) : TimePickerLauncher {

    override fun showPreselectedTimePicker(preSelectedTime: Calendar, onTimeSetListener: (Calendar) -> Unit) {
        DateTimePicker(Objects.requireNonNull(service.applicationContext), preSelectedTime, true) { onTimeSetListener(it) }
                .showTimePicker()
    }

    override fun showCurrentTimePicker(currentTime: Calendar, onTimeSetListener: (Calendar) -> Unit) {
        DateTimePicker(Objects.requireNonNull(service.applicationContext), currentTime, true)
        { onTimeSetListener(it) }.showDatePicker()
    }
}
