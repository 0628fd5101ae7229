package unnamed

/**
 * This text, or [default] when it is null or blank.
 */
fun String?.orDefault(default: String): String = if (isNullOrBlank()) default else this

/**
 * This text, or [default] when it is null or blank; null only when both are.
 */
@JvmName("orDefaultNullable")
fun String?.orDefault(default: String?): String? = if (isNullOrBlank()) default else this
