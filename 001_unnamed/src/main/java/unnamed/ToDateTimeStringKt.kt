package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A time in milliseconds as the local date and time, the form log lines show it in.
 */
fun Long.toDateTimeString(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(this))
