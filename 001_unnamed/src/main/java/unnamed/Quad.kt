package unnamed

/** Four values held together, read as first, second, third and fourth. */
data class Quad<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
