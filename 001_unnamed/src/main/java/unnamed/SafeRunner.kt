/*
 * Runs an action and sends any thrown Exception to logging and optional handlers instead of
 * letting it propagate.
 */
package unnamed

import android.os.RemoteException

object SafeRunner {
    fun runSafely(
        onRemoteError: ((RemoteException) -> Unit)? = null,
        onError: (t: Throwable) -> Unit = this::ignoreError,
        action: () -> Unit,
    ) {
        try {
            action()
        } catch (e: RemoteException) {
            Logger.logException(e, "RemoteException")
            // A RemoteException goes to onRemoteError when one is given; otherwise it falls back
            // to onError.
            onRemoteError?.invoke(e) ?: onError(e)
        } catch (e: IllegalStateException) {
            Logger.logException(e, "IllegalStateException")
            onError(e)
        } catch (e: Exception) {
            // Other Exception subclasses are logged by value, and Errors are not caught.
            Logger.logValue(e)
            onError(e)
        }
    }

    private fun ignoreError(t: Throwable) = Unit
}
