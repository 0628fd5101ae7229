/*
 * A CloseableResource whose close does nothing, for callers that require one.
 */
package unnamed

class NoOpCloseable : CloseableResource {
    override fun close() {
    }
}
