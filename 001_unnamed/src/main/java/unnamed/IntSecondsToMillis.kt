package unnamed

/** Seconds, as the old tables store times, in milliseconds. */
fun Int.intSecondsToMillis(): Long = this * 1000L

@JvmName("intSecondsToMillisOf")
fun intSecondsToMillis(seconds: Int): Long = seconds.intSecondsToMillis()

/** The same for a time that may be missing; null stays null. */
fun Int?.intSecondsToMillisOrNull(): Long? = this?.intSecondsToMillis()

@JvmName("intSecondsToMillisOrNullOf")
fun intSecondsToMillisOrNull(seconds: Int?): Long? = seconds.intSecondsToMillisOrNull()
