package unnamed

/**
 * A marker type that adds nothing beyond BaseDateRange.
 */
interface SelectableDateRange : BaseDateRange
