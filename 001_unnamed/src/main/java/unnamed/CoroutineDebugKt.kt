/*
 * Debug string helpers that give an object's simple class name, its identity hash in hex, and a
 * continuation's description with that hash appended.
 */
package unnamed

import kotlin.coroutines.Continuation

fun Any.classSimpleName(): String = this::class.java.simpleName

fun Any.hexAddress(): String = Integer.toHexString(System.identityHashCode(this))

fun Continuation<*>.toDebugString(): String {
    if (javaClass.name == "kotlinx.coroutines.internal.DispatchedContinuation") {
        return toString()
    }

    // If toString throws, the class name stands in for it.
    return try {
        "${toString()}@${hexAddress()}"
    } catch (e: Throwable) {
        "${this::class.java.name}@${hexAddress()}"
    }

}
