/*
 * Deletes a batch of call ids on the server and then in the local database, without ever failing
 * the stream.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class CallIdDeleter(private val useCase: CallInfoSyncUseCase) : Function<List<String>, SingleSource<out Unit>> {
    override fun apply(ids: List<String>): SingleSource<out Unit> {
        // An empty batch makes no request. The local delete runs only after the remote one
        // completes, and onErrorComplete turns any failure into Unit.
        return if (ids.isNotEmpty()) {
            useCase.callApi.deleteCalls(useCase.userSettings.getEmail(), ids)
                .handleCompletableApiErrors()
                .retryCompletableWithDelay(2)
                .andThen(Completable.fromAction { useCase.callInfoDao.deleteByUuids(ids) })
                .onErrorComplete()
                .toSingle { Unit }
        } else Single.just(Unit)
    }
}
