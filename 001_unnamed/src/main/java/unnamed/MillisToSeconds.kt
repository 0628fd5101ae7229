package unnamed

/** Milliseconds as whole seconds, truncated toward zero: 1999 gives 1. */
fun Long.millisToSeconds(): Int = (this / 1000L).toInt()

@JvmName("millisToSecondsOf")
fun millisToSeconds(millis: Long): Int = millis.millisToSeconds()
