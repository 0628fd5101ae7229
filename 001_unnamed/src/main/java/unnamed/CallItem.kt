package unnamed

/** A floating call view that is up: the number it shows and the state it is in. */
data class CallItem(val phoneNumber: String, val state: FloatingViewState)
