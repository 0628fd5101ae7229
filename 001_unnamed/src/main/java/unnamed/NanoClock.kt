/*
 * Supplies System.nanoTime readings, which suit measuring intervals rather than wall-clock time.
 */
package unnamed

object NanoClock : TimestampSource() {

    override fun getTimestamp(): Long {
        return System.nanoTime()
    }

}
