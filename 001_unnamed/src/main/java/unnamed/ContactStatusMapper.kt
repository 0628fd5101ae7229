/*
 * An Rx mapping step that applies each emitted uuid-to-status map to the fixed file list, through
 * the assembler's companion helper.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class ContactStatusMapper(
    private val assembler: FileStatusAssembler,
    private val files: List<FileModel>
) : Function<Map<String, FileDownloadStatus>, List<FileModel>> {

    override fun apply(statuses: Map<String, FileDownloadStatus>): List<FileModel> {
        return FileStatusAssembler.applyFileStatuses(
            assembler = assembler,
            files = files,
            statuses = statuses
        )
    }
}
