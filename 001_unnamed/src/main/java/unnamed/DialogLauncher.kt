/*
 * Opens dialogs from a FragmentActivity: a date picker, a text input, a PhotoDialogFragment and a
 * date range picker. The user's choice is handed back through callbacks.
 */
package unnamed

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import java.util.Date

class DialogLauncher(val activity: FragmentActivity) {
    fun showDatePicker(f: (year: Int, month: Int, dayOfMonth: Int) -> Unit) {
        val calendar = Calendar.getInstance()
        // The picker opens on today's date, and month follows Calendar's zero-based numbering, so
        // picking March passes 2 to f.
        DatePickerDialog(
            activity,
            { datePicker: DatePicker, year: Int, month: Int, day: Int ->
                f.invoke(
                    year,
                    month,
                    day
                )
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    fun showTextInputDialog(
        maxLength: Int,
        title: String?,
        predefinedText: String?,
        callback: (String) -> Unit
    ) {
        TextInputDialogFragment2.createDialog(
            activity,
            title,
            predefinedText = predefinedText,
            maxLength = maxLength,
            callback = callback
        ).show()
    }

    fun showPhoneDialog(photo: String) {
        val dialog = PhotoDialogFragment()
        // The string travels as a fragment argument under "key_phone", so it is restored with the
        // fragment after recreation.
        dialog.arguments = Bundle().apply { putString("key_phone", photo) }
        // Passing null as the tag means the shown dialog cannot later be found with
        // findFragmentByTag.
        dialog.show(activity.supportFragmentManager, null)
    }

    fun showDateRangePicker(onDateRange: (startDate: Date?, endDate: Date?) -> Unit) {
        ActivityNavigation.DateRangePicker(activity, onDateRange = onDateRange)
    }
}
