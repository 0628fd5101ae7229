/*
 * A bottom-anchored, full-width dialog showing a title and a TimePicker with Done and Cancel
 * actions. The picker's change listener records the hour and minute in fields. Done passes the
 * last recorded values to the listener and Cancel calls onCancel, and both then dismiss the
 * dialog. showWithCurrentTime seeds the fields with the current time before showing, and touching
 * outside the dialog does not cancel it.
 */
package unnamed

import com.tormetia.leader.R
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.TimePicker
import com.archit.calendardaterangepicker.customviews.CustomTextView
import java.util.Calendar

class TimePickerDialog2(
    context: Context,
    private val mTitle: String,
    private val onTimeChangedListener: TimeSelectionListener
) :
    Dialog(context) {
    /**
     * These stay at 0 until the picker changes or showWithCurrentTime runs; Done reports these
     * fields, not the picker's own state.
     */
    private var selectedHour = 0
    private var selectedMinute = 0
    private lateinit var tvDialogCancel: CustomTextView
    private lateinit var tvDialogDone: CustomTextView

    private fun onTimeChanged(view: TimePicker?, hour: Int, minute: Int) {
        selectedHour = hour
        selectedMinute = minute
    }

    private fun onDoneClick(view: View?) {
        onTimeChangedListener.onTimeSelected(selectedHour, selectedMinute)
        dismiss()
    }

    private fun onCancelClick(view: View?) {
        onTimeChangedListener.onCancel()
        dismiss()
    }

    init {
        // Must run before setContentView in initViews, because window features have to be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)

        setCanceledOnTouchOutside(false)

        // initViews must come before bindClickListeners, which uses the lateinit views that
        // initViews assigns.
        initViews()
        bindClickListeners()

        // Copies the current window attributes, then sets full width and wrapped height.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }

    private fun initViews() {
        setContentView(R.layout.dialog_time_picker)

        val tvTitle: TextView = findViewById<CustomTextView>(R.id.tvDialogTitle)

        tvDialogDone = findViewById<CustomTextView>(R.id.tvDialogDone)
        tvDialogCancel = findViewById<CustomTextView>(R.id.tvDialogCancel)

        val timePicker: TimePicker = findViewById<TimePicker>(R.id.timePicker)
        timePicker.setOnTimeChangedListener { view, hour, minute -> this.onTimeChanged(view, hour, minute) }

        tvTitle.text = this.mTitle
    }

    private fun bindClickListeners() {
        tvDialogCancel.setOnClickListener { v -> this.onCancelClick(v) }
        tvDialogDone.setOnClickListener { v -> this.onDoneClick(v) }
    }

    fun showWithCurrentTime() {
        // Only the stored fields are set here, not the TimePicker widget; Done reports these
        // values until the user changes the picker.
        this.selectedHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        this.selectedMinute = Calendar.getInstance().get(Calendar.MINUTE)
        super.show()
    }

    interface TimeSelectionListener {
        fun onTimeSelected(hours: Int, mins: Int)

        fun onCancel()
    }
}
