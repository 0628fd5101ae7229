package unnamed

/** Argument checks that stop the caller with an IllegalArgumentException carrying the message. */
object Preconditions {
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    fun checkNotNullAndFail(message: String): Nothing = throw IllegalArgumentException(message)
}
