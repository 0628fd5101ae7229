package unnamed

/** The server's error body: its list of errors (the first message is what the app shows). */
data class ErrorResponse(val errors: List<ErrorItem>?)

data class ErrorItem(val message: String?)
