/*
 * Sealed result: Success holds data and Error holds a Throwable, so a when over it needs only
 * these two branches.
 */
package unnamed

sealed class Result2<T> {
    data class Success<T>(val data: T) : Result2<T>()
    data class Error<T>(val throwable: Throwable) : Result2<T>()
}
