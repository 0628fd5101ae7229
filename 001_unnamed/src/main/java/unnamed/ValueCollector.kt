/*
 * Suspending sink for values of T; `in` lets a supertype collector accept subtypes.
 */
package unnamed

interface ValueCollector<in T> {
    suspend fun emit(value: T)
}
