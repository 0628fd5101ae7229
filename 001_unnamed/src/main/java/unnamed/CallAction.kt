package unnamed

/** An action queued until a floating view's state passes [predicate] and the call is in the stage [mode] names. */
class CallAction(
    val phoneNumber: String,
    val action: () -> Unit,
    val mode: ShowMode,
    val predicate: (FloatingViewState, FloatingViewEvent?) -> Boolean,
)
