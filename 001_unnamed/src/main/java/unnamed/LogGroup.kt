package unnamed

/** The log level enum under the name the tag board screen gives it. */
typealias LogGroup = LogLevel
