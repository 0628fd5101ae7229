/*
 * RxJava function that archives the given uuids through the view model's archive use case and
 * emits those uuids paired with the results.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SearchPermissionsMapper(private val viewModel: BoardViewModel) :
    Function<List<String>, SingleSource<out Pair<List<String>, List<BulkArchiveUseCase.ArchiveResult>>>> {

    override fun apply(uuids: List<String>): SingleSource<out Pair<List<String>, List<BulkArchiveUseCase.ArchiveResult>>> {
        return viewModel.archiveUseCase.archive(uuids).map(PairWithNamesMapper(uuids))
    }
}
