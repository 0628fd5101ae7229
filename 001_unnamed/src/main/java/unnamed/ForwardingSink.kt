/*
 * Sink2 that passes timeout, write, flush and close straight to delegate; subclasses override
 * individual methods to intercept them. toString gives, for example, "MySink(" followed by the
 * delegate and ")".
 */
package unnamed

import java.io.IOException

internal abstract class ForwardingSink(
    @get:JvmName("delegate")
    val delegate: Sink2
) : Sink2 {

    /**
     * The JVM name differs from "delegate", so this function does not clash with the property
     * getter of that name.
     */
    @JvmName("_deprecated_delegate")
    @Deprecated("Use the delegate property.")
    fun delegate(): Sink2 = delegate

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun write(source: Buffer2, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        return this.javaClass.simpleName + "(" + delegate + ")"
    }
}
