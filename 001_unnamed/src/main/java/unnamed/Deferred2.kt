package unnamed

/**
 * A [Job2] that yields a value of type [T].
 */
public interface Deferred2<out T>: Job2 {
    /**
     * Suspends until the value is available and returns it.
     */
    public suspend fun await(): T

    /**
     * Clause counterpart of [await].
     */
    public val onAwait: TypedMarker<T>

    /**
     * The value once completed.
     */
    public val completed: T

    /**
     * The exception the computation completed with, or null.
     */
    public val completionExceptionOrNull: Throwable?
}
