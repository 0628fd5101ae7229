package unnamed

/** Base of the status types (PlaceholderStatus). */
abstract class StatusBase
