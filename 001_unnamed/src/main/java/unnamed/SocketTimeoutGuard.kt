/*
 * Responds to a watchdog timeout by closing the watched socket, which makes any read or write
 * blocked on it fail. It builds a SocketTimeoutException with the message "timeout" and attaches
 * the cause when one is given. A failure to close is logged as a warning. An AssertionError is
 * logged only when SocketUtils calls it ignorable and is rethrown otherwise.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketTimeoutGuard(private val socket: Socket) : TimeoutWatchdog() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            SocketUtils.logger().log(
                Level.WARNING,
                "Failed to close timed out socket $socket",
                e,
            )
        } catch (e: AssertionError) {
            if (SocketUtils.isIgnorableCloseError(e)) {
                SocketUtils.logger().log(
                    Level.WARNING,
                    "Failed to close timed out socket $socket",
                    e,
                )
            } else {
                throw e
            }
        }
    }
}
