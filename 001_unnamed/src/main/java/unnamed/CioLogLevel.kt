package unnamed

/**
 * The messaging SDK's log levels. A message is logged while its level is at most the current one,
 * so NONE logs nothing and DEBUG logs everything.
 */
enum class CioLogLevel(val level: Int) {
    NONE(0),
    ERROR(1),
    INFO(2),
    DEBUG(3);

    companion object {
        fun defaultLevel(): CioLogLevel = ERROR
    }
}
