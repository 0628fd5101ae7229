/*
 * Any read of koinApplication throws IllegalStateException; no instance is stored.
 */
package unnamed

object KoinHolder {

    val koinApplication: dg9
        get() = throw IllegalStateException("KoinApplication has not been started")
}
