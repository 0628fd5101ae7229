/*
 * Models an option that is selected, not selected, or an action; the two conversions switch state
 * and keep text and time, and Action has no time.
 */
package unnamed

sealed class Choice(open val text: String)
{
    data class Selected(override val text: String, val time: Long): Choice(text) {
       fun toNotSelected(): NotSelected
       {
           return NotSelected(text = text, time = time)
       }

    }

    data class NotSelected(override val text: String, val time: Long): Choice(text) {
        fun toSelected(): Selected
        {
            return Selected(text = text, time = time)
        }
    }

    data class Action(override val text: String): Choice(text) {

    }
}
