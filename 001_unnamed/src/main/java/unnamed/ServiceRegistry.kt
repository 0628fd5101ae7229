/*
 * Loads all ServiceContract implementations once through ServiceLoader, and passes a throwable to
 * the current thread's uncaught-exception handler.
 */
package unnamed

import java.util.ServiceLoader

val services = ServiceLoader.load(ServiceContract::class.java, ServiceContract::class.java.classLoader).toList()

fun reportUncaught(exception: Throwable) {
    val current = Thread.currentThread()
    val handler = current.uncaughtExceptionHandler
    handler.uncaughtException(current, exception)
}
