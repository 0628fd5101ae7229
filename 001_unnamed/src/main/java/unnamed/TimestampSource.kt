/*
 * Abstract supplier of a Long timestamp; each subclass decides where the value comes from.
 */
package unnamed

abstract class TimestampSource {
    abstract fun getTimestamp(): Long
}
