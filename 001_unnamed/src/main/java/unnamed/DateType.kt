package unnamed

/** Which end of a time slot is being changed. */
enum class DateType { START, END }
