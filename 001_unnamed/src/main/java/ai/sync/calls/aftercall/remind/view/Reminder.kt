/*
 * Models reminder chips: a time option that is either selected or not, convertible between those
 * states with its text and time kept, plus a custom entry.
 */
package ai.sync.calls.aftercall.remind.view

sealed class Reminder {

    data class SelectedTime(val text: String, val time: Long) : Reminder() {
        fun toSpecificTime() = SpecificTime(text, time)
    }

    data class SpecificTime(val text: String, val time: Long) : Reminder() {
        fun toSelectedTime() = SelectedTime(text, time)
    }

    object CustomReminder : Reminder()

}
