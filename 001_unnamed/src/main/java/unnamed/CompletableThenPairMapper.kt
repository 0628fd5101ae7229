/*
 * RxJava function that runs a captured Completable and then emits the incoming pair of names and
 * archive results unchanged.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class CompletableThenPairMapper(private val completable: Completable) :
    Function<Pair<List<String>, List<BulkArchiveUseCase.ArchiveResult>>, SingleSource<out Pair<List<String>, List<BulkArchiveUseCase.ArchiveResult>>>> {

    override fun apply(
        pair: Pair<List<String>, List<BulkArchiveUseCase.ArchiveResult>>
    ): SingleSource<out Pair<List<String>, List<BulkArchiveUseCase.ArchiveResult>>> {
        // The pair is emitted only after the Completable returned by handleCompletableDefault
        // completes.
        return completable.handleCompletableDefault().toSingle { pair }
    }
}
