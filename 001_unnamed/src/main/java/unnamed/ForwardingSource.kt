/*
 * Wraps another StreamSource and passes read, timeout and close straight through to it, so a
 * subclass can override only the calls it needs to observe or change.
 */
package unnamed

import java.io.IOException

abstract class ForwardingSource(
    @get:JvmName("delegate")
    val delegate: StreamSource
) : StreamSource {

    @Deprecated("Use the delegate property")
    fun _deprecated_delegate(): StreamSource {
        return delegate
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer2, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        // Prints the concrete subclass name around the delegate, so nested wrappers show their
        // whole chain.
        return "${javaClass.simpleName}($delegate)"
    }
}
