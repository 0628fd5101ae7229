/*
 * ValueSink whose accept discards every Double it receives.
 */
package unnamed

internal class NoOpDoubleWriter : ValueSink {
    override fun accept(value: Double) {}
}
