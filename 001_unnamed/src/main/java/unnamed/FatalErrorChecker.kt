package unnamed

import retrofit2.HttpException

/**
 * Sorts request failures. A fatal error is one the server answered with a 4xx status: sending the
 * same request again would get the same answer. Network failures and 5xx answers are not fatal.
 */
object FatalErrorChecker {

    fun isHttpException(error: Throwable): Boolean = error is HttpException

    /**
     * The HTTP status of the failure, or null when it is no HTTP answer.
     */
    fun getHttpCode(error: Throwable): Int? = (error as? HttpException)?.code()

    fun statusCode(error: Throwable): Int? = getHttpCode(error)

    fun isFatal(error: Throwable): Boolean = getHttpCode(error)?.let { it in 400..499 } ?: false
}
