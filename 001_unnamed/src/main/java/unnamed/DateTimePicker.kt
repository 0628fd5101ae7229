/*
 * Shows Android date and time picker dialogs seeded from initTime and passes the chosen moment to
 * the onTimeSet callback as a new Calendar with seconds zeroed. showDatePicker chains into a time
 * dialog, so one flow yields both date and time. showTimePicker keeps initTime's date and asks
 * only for hour and minute. The companion extensions read the instance's context and initTime.
 */
package unnamed

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TimePicker
import java.util.Calendar

class DateTimePicker(
    private val context: Context,
    private val initTime: Calendar,
    private val overlay: Boolean = false,
    private val onTimeSet: (Calendar) -> Unit
) {

    /**
     * Changes the window type only when overlay is true. It runs before show() because a window's
     * type cannot change once the window has been added.
     */
    private fun Dialog.applyOverlayFlag(): Dialog = also {
        if (overlay) window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
    }

    fun showDatePicker() {
        DatePickerDialog(
            context,
            { view, year, month, dayOfMonth -> onDateSet(view, year, month, dayOfMonth) },
            initTime.get(Calendar.YEAR),
            initTime.get(Calendar.MONTH),
            initTime.get(Calendar.DAY_OF_MONTH)
        ).applyOverlayFlag().show()
    }

    fun showTimePicker() {
        TimePickerDialog(
            context,
            { view, hour, minute -> onTimeSet(view, hour, minute) },
            initTime.get(Calendar.HOUR_OF_DAY),
            initTime.get(Calendar.MINUTE),
            true
        ).applyOverlayFlag().show()
    }

    companion object {
        private fun DateTimePicker.onDateSet(
            view: DatePicker,
            year: Int,
            month: Int,
            dayOfMonth: Int
        ) {
            // The picked date lives only in the lambda's captured year, month and dayOfMonth until
            // the time dialog returns. It is never written back to initTime, so this dialog also
            // starts at initTime's hour and minute.
            TimePickerDialog(
                context,
                { v, hour, minute -> onDateTimeSet(year, month, dayOfMonth, v, hour, minute) },
                initTime.get(Calendar.HOUR_OF_DAY),
                initTime.get(Calendar.MINUTE),
                true
            ).applyOverlayFlag().show()
        }

        private fun DateTimePicker.onDateTimeSet(
            year: Int,
            month: Int,
            dayOfMonth: Int,
            v: TimePicker,
            hour: Int,
            minute: Int
        ) {
            // Month is passed through unchanged because DatePicker and Calendar both count months
            // from zero, so 0 means January in both.
            val data = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
            }
            onTimeSet(data)
        }

        private fun DateTimePicker.onTimeSet(view: TimePicker, hour: Int, minute: Int) {
            // A call with three arguments resolves to this extension. Inside it, onTimeSet(data)
            // with one Calendar invokes the constructor callback instead. Example: initTime on 5
            // March and a pick of 14:30 give 5 March 14:30:00.
            val data = Calendar.getInstance().apply {
                set(Calendar.YEAR, initTime.get(Calendar.YEAR))
                set(Calendar.MONTH, initTime.get(Calendar.MONTH))
                set(Calendar.DAY_OF_MONTH, initTime.get(Calendar.DAY_OF_MONTH))
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
            }
            onTimeSet(data)
        }

    }

}
