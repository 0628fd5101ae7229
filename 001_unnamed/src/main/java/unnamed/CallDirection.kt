package unnamed

/**
 * Which way a call goes, as the telecom call details report it; UNKNOWN where they don't say.
 * Serializable as every enum, so it travels in Intent extras.
 */
enum class CallDirection {
    INCOMING,
    OUTGOING,
    UNKNOWN,
}
