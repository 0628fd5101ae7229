/*
 * Lets flatMapSingle upload each batch of call records by forwarding it to the use case's
 * uploadCalls.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.calls.data.CallInfoLocalDTO
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CallUploadMapper(private val useCase: CallInfoSyncUseCase) : Function<List<CallInfoLocalDTO>, Single<SyncRemoteDTO>> {
    override fun apply(calls: List<CallInfoLocalDTO>): Single<SyncRemoteDTO> {
        return useCase.uploadCalls(calls)
    }
}
