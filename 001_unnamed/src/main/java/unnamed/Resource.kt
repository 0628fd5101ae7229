package unnamed

/**
 * The state of a value that is loaded or sent in the background: Success with the value, Error
 * with what went wrong, or Loading while there is no value yet. A when over the three needs no
 * else branch.
 */
sealed class Resource<out T> {

    /**
     * The value of a Success; null for Loading and Error.
     */
    open val data: T?
        get() = null

    data class Success<out T>(override val data: T) : Resource<T>() {
        val value: T
            get() = data
    }

    data class Error<out T>(val throwable: Throwable) : Resource<T>() {
        val error: Throwable
            get() = throwable
    }

    object Loading : Resource<Nothing>() {
        override fun toString(): String = "Loading"
    }

    fun getDataOrNull(): T? = data

    /**
     * The value of a Success; any other state throws IllegalStateException.
     */
    fun get(): T = when (this) {
        is Success -> data
        is Error -> throw IllegalStateException("Resource has no value", throwable)
        Loading -> throw IllegalStateException("Resource has no value yet")
    }

    companion object {
        /**
         * Without an argument the Success carries null, for results that only report completion.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> success(data: T? = null): Resource<T> = Success(data as T)

        fun <T> error(throwable: Throwable): Resource<T> = Error(throwable)

        fun <T> loading(): Resource<T> = Loading

        /**
         * Success when data is there, Loading when it is null.
         */
        fun <T> of(data: T?): Resource<T> = if (data == null) Loading else Success(data)

        /**
         * A finished operation, with its result or null.
         */
        fun <T> completed(data: T?): Resource<T> = success(data)

        /**
         * No value to give: the same as Loading, so only Success counts as a value.
         */
        fun <T> empty(): Resource<T> = Loading
    }
}
