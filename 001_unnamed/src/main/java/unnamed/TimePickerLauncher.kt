/*
 * Contract for showing a time picker from a given or current Calendar, reporting the chosen time
 * through a callback.
 */
package unnamed

import java.util.Calendar

interface TimePickerLauncher {
    fun showPreselectedTimePicker(preSelectedTime: Calendar,
                                  onTimeSetListener: (calendar: Calendar) -> Unit)

    fun showCurrentTimePicker(currentTime: Calendar,
                              onTimeSetListener: (calendar: Calendar) -> Unit)
}
