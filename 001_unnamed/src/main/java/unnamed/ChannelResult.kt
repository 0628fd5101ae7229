package unnamed

@JvmInline
public value class ChannelResult<out T>
/**
 * Closed extends Failed, so a closed result also has isSuccess false and getOrNull returning null.
 */
@PublishedApi internal constructor(
    @PublishedApi
    // The element itself, or a [Failed] / [Closed] marker.
    internal val holder: Any?
) {

    /**
     * Every failure() reuses the single shared failed instance.
     */
    public companion object {
        /**
         * The operation failed without being closed. Check [isClosed].
         */
        internal val failed: Failed = Failed()

        /**
         * Represents the successful result of sending an element to the channel or a receive attempt.
         *
         * @see isSuccess
         */
        @Suppress("NOTHING_TO_INLINE")
        public fun <T> success(value: T): ChannelResult<T> =
            ChannelResult(value)

        /**
         * Represents the failed result of sending an element to the channel or a receive attempt,
         * without the channel being closed.
         *
         * @see isSuccess
         */
        @Suppress("NOTHING_TO_INLINE")
        public fun <T> failure(): ChannelResult<T> =
            ChannelResult(failed)

        /**
         * Represents the closed result of sending an element to the channel or a receive attempt.
         * The channel was closed either normally or with an exception.
         *
         * @see isClosed
         */
        @Suppress("NOTHING_TO_INLINE")
        public fun <T> closed(cause: Throwable?): ChannelResult<T> =
            ChannelResult(Closed(cause))
    }

    /**
     * Returns `true` if this is a successful send or receive attempt.
     *
     * This means that the element was sent or received, without the channel being closed.
     */
    public val isSuccess: Boolean get() = holder !is Failed

    /**
     * Returns `true` if this is a closed send or receive attempt result.
     * Its [cause] is `null` if the channel was closed normally by invoking a `close()` function.
     */
    public val isClosed: Boolean get() = holder is Closed

    /**
     * Returns the returned value if this send or receive attempt is [successful][isSuccess], `null` otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    public fun getOrNull(): T? = if (holder is Failed) null else holder as T

    /**
     * Returns the returned [value][Closed.cause]
     * if this send or receive attempt is [closed][isClosed] with a [cause], `null` otherwise.
     *
     * If the channel was closed with a `null` cause,
     * [isClosed] returns `true`, but this property returns `null`.
     */
    public val exceptionOrNull: Throwable? get() = (holder as? Closed)?.cause // null if not closed or closed with null cause

    /**
     * A Closed holder prints its own form; all other holders are wrapped as Value(...).
     */
    override fun toString(): String =
        when (holder) {
            is Closed -> holder.toString()
            else -> "Value($holder)"
        }

    /**
     * Represents the failed result of a send or receive attempt.
     */
    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    /**
     * Represents the failed result of sending an element to the channel or a receive attempt:
     * the channel was closed with the given [cause][exceptionOrNull].
     * When [cause] is `null`, the channel was closed normally.
     *
     * @see isClosed
     */
    internal class Closed(
        /**
         * The cause with which the channel was closed,
         * or `null` if the channel was closed normally by invoking a `close()` function.
         */
        @JvmField
        val cause: Throwable?
    ) : Failed() {
        /**
         * Two closed results are equal when their causes are equal, so any two results closed with
         * a null cause compare equal.
         */
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * Kotlin's nullable hashCode returns 0 for a null cause, so a normal close does not throw
         * here.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }
}
