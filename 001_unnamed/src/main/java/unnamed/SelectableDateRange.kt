package unnamed

/**
 * A marker type that adds nothing beyond RestoreListener.
 */
interface SelectableDateRange : RestoreListener
