package unnamed

/**
 * The extension form of [StringNullUtils.emptyToNull]: null for a null, empty or blank string,
 * else the string itself.
 */
fun String?.emptyToNull(): String? = StringNullUtils.emptyToNull(this)
