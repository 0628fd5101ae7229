/*
 * Sends an uncaught coroutine exception to RxJava's global error handler and ignores
 * cancellations. If that handler itself throws, its exception is attached as suppressed and the
 * original goes to the coroutine exception handling.
 */
package unnamed

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

@OptIn(InternalCoroutinesApi::class)
fun reportException ( cause: Throwable, context: CoroutineContext ) {

    if(cause is CancellationException){

        return

    }
    try{
        RxJavaPlugins.onError(cause)
    } catch (handlerException: Throwable) {

        cause.addSuppressed(handlerException)

        handleCoroutineException(context, cause)
    }
}
