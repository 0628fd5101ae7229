package unnamed

/** An entry of the task repeat menu: the label shown and the Recurrence it sets. */
sealed class ContactItem4 {
    data class Item(val label: String, val value: Recurrence) : ContactItem4() {
        override fun toString() = label
    }
}
