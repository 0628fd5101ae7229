/*
 * Wraps a value that already exists in a Lazy that is already initialized, so accessing it
 * computes nothing.
 */
package unnamed

fun <T> createInitializedLazy(value: T): Lazy<T> = lazyOf(value)
