package unnamed

/** Five values held together, read as first to fifth. */
data class Tuple5<out A, out B, out C, out D, out E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
