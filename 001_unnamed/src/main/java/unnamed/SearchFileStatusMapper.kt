/*
 * An Rx mapping step that applies each emitted uuid-to-status map to the fixed search item list,
 * through the assembler's companion helper.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class SearchFileStatusMapper(
    private val assembler: FileStatusAssembler,
    private val files: List<SearchFileItem>
) : Function<Map<String, FileDownloadStatus>, List<SearchFileItem>> {

    override fun apply(statuses: Map<String, FileDownloadStatus>): List<SearchFileItem> {
        return FileStatusAssembler.applySearchFileStatuses(
            assembler = assembler,
            files = files,
            statuses = statuses
        )
    }
}
