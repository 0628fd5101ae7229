package unnamed

/**
 * The rows of the SIM card picker: a card for each SIM, each followed by a divider.
 */
sealed class SimCardItem {

    /** A row that can be ticked. */
    interface Selectable {
        val isSelected: Boolean
    }

    /** One SIM, whether it is ticked, and the colour of its slot. */
    data class Card(val card: SimCard, val isChecked: Boolean, val colorRes: Int) : SimCardItem(), Selectable, FlipItem {
        override val isSelected: Boolean
            get() = isChecked
    }

    object Divider : SimCardItem()
}
