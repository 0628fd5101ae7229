package unnamed

/**
 * Opening hours and other times of day are threeten's LocalTime.
 */
typealias TimeOfDay = org.threeten.bp.LocalTime
