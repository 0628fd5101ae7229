/*
 * The outcome of a CallbackRequest: Success carries the resulting uuid, and Error carries the
 * thrown cause.
 */
package unnamed

sealed class RequestResult(open val request: CallbackRequest) : ResultBase {

    data class Success(override val request: CallbackRequest, val uuid: String) : RequestResult(request)

    data class Error(override val request: CallbackRequest, val error: Throwable) : RequestResult(request)

}
