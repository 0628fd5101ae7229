/*
 * Routes a finished result to the callback stored on its request: RequestResult goes to the
 * single-contact path and SyncResult2 to the batch path, and any other ResultBase is ignored.
 * Success invokes the request's callback and Error its error callback; when the stored reference
 * yields null, the result is dropped without notice. Any other subtype reaching either path ends
 * in Unreachable.fail().
 */
package unnamed

@Deprecated("")
class ResultDispatcher {
	fun dispatch(result: ResultBase) {
		if (result is RequestResult) {
			dispatchContactResult((result as RequestResult?)!!)
		} else if (result is SyncResult2) {
			dispatchCallResult((result as SyncResult2?)!!)
		}
	}

	private fun dispatchContactResult(result: RequestResult) {
		when (result) {
			is RequestResult.Success -> {
				// The callback receives the request's uuid followed by the uuid returned in the
				// result.
				val refCallback = result.request.callback
				val callback =
					refCallback.get() as ((String, String) -> Unit)?
				callback?.invoke(result.request.uuid, result.uuid)
			}
			is RequestResult.Error -> {
				val refErrorCallback = result.request.errorCallback
				val errorCallback =
					refErrorCallback.get() as ((String, Throwable) -> Unit)?
				errorCallback?.invoke(result.request.uuid, result.error)
			}
			else -> {
				Unreachable.fail()
			}
		}
	}

	private fun dispatchCallResult(result: SyncResult2) {
		val batch = result.request
		val uuids = batch.uuids
		if (result is SyncResult2.Success) {
			val refCallback = batch.callback
			val callback =
				refCallback.get() as ((List<String?>?, List<String?>?) -> Unit)?
			callback?.invoke(uuids, result.uuids)
		} else if (result is SyncResult2.Error) {
			val refErrorCallback = batch.errorCallback
			val errorCallback =
				refErrorCallback.get() as ((List<String?>?, Throwable) -> Unit)?
			errorCallback?.invoke(uuids, result.error)
		} else {
			Unreachable.fail()
		}
	}
}
