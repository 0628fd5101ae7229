package unnamed

/**
 * Whether the messaging SDK runs in debug mode; in debug mode its logger logs at DEBUG.
 */
interface BuildEnvironment {
    var enabled: Boolean

    fun isDebug(): Boolean = enabled
}
