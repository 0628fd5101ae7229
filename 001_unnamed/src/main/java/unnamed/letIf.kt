package unnamed

/** block(this) when condition holds, else this unchanged (for chained copy() steps). */
fun <T> T.letIf(condition: Boolean, block: (T) -> T): T = if (condition) block(this) else this
