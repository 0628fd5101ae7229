/*
 * Runs a request and hands a possibly null Result to the callback.
 */
package unnamed

interface AsyncRequestRunner {

    fun run(requestParams: RequestParams, onAsyncRequestComplete: (result: Result<String>?) -> Unit)
}
