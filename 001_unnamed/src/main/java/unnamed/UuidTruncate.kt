package unnamed

/** The first eight characters of an id, as shown in logs and used as a short key. */
fun String.truncateToEight(): String = take(8)

@JvmName("truncateIdToEight")
fun truncateToEight(value: String): String = value.truncateToEight()
