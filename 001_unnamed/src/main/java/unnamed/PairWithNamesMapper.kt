/*
 * RxJava function that pairs the captured string list (uuids, when used by
 * SearchPermissionsMapper) with the archive results it receives.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class PairWithNamesMapper(private val names: List<String>) :
    Function<List<BulkArchiveUseCase.ArchiveResult>, Pair<List<String>, List<BulkArchiveUseCase.ArchiveResult>>> {

    override fun apply(
        results: List<BulkArchiveUseCase.ArchiveResult>
    ): Pair<List<String>, List<BulkArchiveUseCase.ArchiveResult>> {
        return names to results
    }
}
