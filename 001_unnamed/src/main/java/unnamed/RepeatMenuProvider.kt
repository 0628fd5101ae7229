package unnamed

/** The task repeat menu: one entry per frequency, labelled as the task shows its repeat. */
class RepeatMenuProvider(private val formatter: TaskRepeatFormatter) {
    fun getItems(): List<ContactItem4> =
        RecurrenceFrequency.values().map { Recurrence.Simple(it).let { r -> ContactItem4.Item(formatter.getRepeatLabel(r), r) } }
}
