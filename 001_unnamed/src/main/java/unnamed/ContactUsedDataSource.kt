/*
 * Marks contacts as used through the repository and wraps each outcome in a result type tied to
 * its request. A callback request marks one uuid, and a batch request marks all of its uuids in
 * one call. Repository errors become Error values instead of stream errors.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

@Deprecated("")
class ContactUsedDataSource(private val contactUsedUseCase: ContactRepository3) {
    fun loadUsed(request: Request2): Single<ResultBase>? {
        return when (request) {
            is CallbackRequest -> contactUsedUseCase.markUsed(ContactCopyRequest(request.uuid))
                .map<RequestResult> { version -> RequestResult.Success(request, version) }
                .onErrorReturn { e -> e.toErrorFailure(request) }
                .map<ResultBase> { it }

            is BatchRequest -> contactUsedUseCase.markAllUsed(request.uuids.map { ContactCopyRequest(it) })
                .map<SyncResult2> { version -> SyncResult2.Success(request, version) }
                .onErrorReturn { e -> e.toFailure(request) }
                .map<ResultBase> { it }

            else -> {
                ErrorReporter.reportUnexpected()
                null
            }
        }
    }

    companion object {
        private fun Throwable.toFailure(request: BatchRequest): SyncResult2.Error {
            return SyncResult2.Error(request, this)
        }

        private fun Throwable.toErrorFailure(request: CallbackRequest): RequestResult.Error {
            return RequestResult.Error(request, this)
        }
    }
}
