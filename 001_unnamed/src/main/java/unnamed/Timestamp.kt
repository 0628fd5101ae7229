package unnamed

/** A point in time in seconds since the epoch, as the event times carry it. */
typealias Timestamp = Long
