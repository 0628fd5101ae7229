/*
 * Pairs a message with an integer timeUse; its text form is labelled Message.
 */
package unnamed

data class TimedMessage(val message: String, val timeUse: Int) {
    override fun toString(): String {
        return "Message(message=$message, timeUse=$timeUse)"
    }
}
