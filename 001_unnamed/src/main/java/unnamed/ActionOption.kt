/*
 * Models a list option that is either selected or not selected, each with text and time, or a
 * plain action holding only text.
 */
package unnamed

sealed class ActionOption(open val text: String) {
    data class Selected(
        override val text: String,
        val time: Long
    ) : ActionOption(text) {
        /**
         * Keeps text and time; only the subtype flips.
         */
        fun toNotSelected() = NotSelected(text, time)
    }

    data class NotSelected(
        override val text: String,
        val time: Long
    ) : ActionOption(text) {
        fun toSelected() = Selected(text, time)
    }

    data class Action(override val text: String) : ActionOption(text)
}
