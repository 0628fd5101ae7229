package unnamed

/**
 * Which of the customer's channels (email, fax, address, phone) a price proposal shows, one
 * [Label] each; stored as JSON in the proposal settings.
 */
data class ContactChannels(val labels: List<Label>) {
    val channels: List<Label>
        get() = labels
}
