/*
 * Extension helpers classify a Throwable as an HTTP error and compare its status code.
 */
package unnamed

fun Throwable.isHttp(): Boolean = FatalErrorChecker.isHttpException(this)
/**
 * A null code from the checker becomes -1.
 */
fun Throwable.httpCode(): Int = FatalErrorChecker.getHttpCode(this) ?: -1

fun Throwable.isHttpStatus(statusCode: Int): Boolean =
    this.isHttp() && this.httpCode() == statusCode

fun Throwable.is504Http(): Boolean = isHttpStatus(504)

fun Throwable.is410Http(): Boolean = isHttpStatus(410)
