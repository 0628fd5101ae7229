/*
 * Shows a horizontally scrollable row of reminder chips, one per Reminder, with a selected,
 * unselected or custom layout picked by subtype. Each setReminders call rebuilds the row from
 * scratch. Each chip's click passes its own Reminder, unchanged, to selectReminderListener, which
 * does nothing until it is replaced. The view keeps no selection state, so a caller shows a change
 * by passing a new list.
 */
package ai.sync.calls.aftercall.remind.view

import ai.sync.calls.aftercall.remind.view.Reminder.CustomReminder
import ai.sync.calls.aftercall.remind.view.Reminder.SelectedTime
import ai.sync.calls.aftercall.remind.view.Reminder.SpecificTime
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.tormetia.leader.R
import unnamed.getLocalizedString
import unnamed.setSafeClickListener

/**
 * @param context context which this view will run on
 */
class RemindersView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attributeSet, defStyleAttr) {

    /** Function to be invoked when a reminder is selected */
    var selectReminderListener: (Reminder) -> Unit = { ignoreReminder(it) }

    private val layoutInflater = LayoutInflater.from(context)
    private val container = LinearLayout(context)

    /**
     * A HorizontalScrollView holds a single direct child, so every chip goes into this centered
     * horizontal LinearLayout.
     */
    init {
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER
        addView(container)
    }

    /** Set new reminders list to render. */
    fun setReminders(remindersList: List<Reminder>) {
        // Old chips are removed first so the new list replaces the row instead of adding to it.
        container.removeAllViews()
        remindersList.forEach {
            // The when is exhaustive over the sealed Reminder, so a new subtype fails to compile
            // until it is given a layout here.
            val view = when (it) {
                is SelectedTime -> createSelectedItem(it)
                is SpecificTime -> createUnselectedItem(it)
                is CustomReminder -> createCustomItem(it)
            }
            container.addView(view)
        }
    }

    private fun createCustomItem(reminder: CustomReminder): View {
        // Inflated against this view for layout parameters but not attached; setReminders adds the
        // result to the container.
        return layoutInflater
            .inflate(R.layout.item_reminder_action, this, false)
            .apply {
                // The outer view is named explicitly because, inside apply, a bare context would
                // refer to the inflated item.
                findViewById<TextView>(R.id.message_text).text =
                    this@RemindersView.context.getLocalizedString(R.string.custom)
                setSafeClickListener { onCustomClicked(reminder) }
            }
    }

    private fun createSelectedItem(condition: SelectedTime): View {
        return layoutInflater
            .inflate(R.layout.item_reminder_selected, this, false)
            .apply {
                findViewById<TextView>(R.id.message_text).text = condition.text
                setSafeClickListener { onSelectedTimeClicked(condition) }
            }
    }

    private fun createUnselectedItem(condition: SpecificTime): View {
        return layoutInflater
            .inflate(R.layout.item_reminder_unselected, this, false)
            .apply {
                findViewById<TextView>(R.id.message_text).text = condition.text
                setSafeClickListener { onSpecificTimeClicked(condition) }
            }
    }

    private fun onCustomClicked(reminder: CustomReminder) {
        selectReminderListener(reminder)
    }

    /**
     * A tapped chip is passed on in its current state; swapping SpecificTime and SelectedTime is
     * left to the listener.
     */
    private fun onSelectedTimeClicked(reminder: SelectedTime) {
        selectReminderListener(reminder)
    }

    private fun onSpecificTimeClicked(reminder: SpecificTime) {
        selectReminderListener(reminder)
    }
}

/**
 * Default listener, so clicks do nothing until a real one is set.
 */
private fun ignoreReminder(reminder: Reminder) {
}
