package unnamed

/** A device contact found by a phone lookup; the defaults stand for "nothing found". */
data class Contact4Result(
    val id: Long = 0L,
    val number: String = "",
    val lookupKey: String? = null,
    val displayName: String? = null,
    val photoUri: String? = null,
)
