/*
 * Cancellation callback contract. The UserSupplied variant wraps a lambda and forwards the
 * cancellation cause, which may be null, to it unchanged.
 */
package unnamed

internal interface CancelHandler : BaseCancelHandler {

    public fun onCancel(cause: Throwable?)

    public class UserSupplied(
        private val handler: (cause: Throwable?) -> Unit
    ) : CancelHandler {

        override fun onCancel(cause: Throwable?) = handler(cause)

        override fun toString(): String = "CancelHandler.UserSupplied[${handler.classSimpleName()}@${hexAddress()}]"
    }
}
