/*
 * Joins file models with download statuses from a status repository, matched by file uuid. The
 * Observable methods re-map the same captured file lists each time the repository emits a status
 * map, while the Single variant maps one fetch. The defer-based methods build their uuid lists
 * only at subscription. They hand the mapping to separate Function classes, which call the
 * companion helpers, and those call the instance apply methods. For contacts, their files are
 * flattened, given statuses, and then merged back into the contacts by uuid.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class FileStatusAssembler(
    private val statusRepository: DownloadStatusRepository
) {

    /**
     * Emits the suggestion again, with its contacts replaced, each time the statuses of those
     * contacts' files change.
     */
    fun observeSuggestedContacts(suggestedData: SuggestData): Observable<SuggestData> {
        return deferContactStatuses(suggestedData.filesWithContact)
            .map(
                SuggestedDataWithContacts(
                    suggestedData = suggestedData
                )
            )
    }

    fun deferContactStatuses(contacts: List<Contact>): Observable<List<Contact>> {
        return Observable.defer {
            // The files of all contacts go into one list, so a single repository stream covers
            // them all; duplicate uuids are kept as they appear.
            val files = contacts.flatMap { it.files }
            val uuids = files.map { it.uuid }

            statusRepository.observeStatuses(uuids)
                .map(ContactStatusMapper(assembler = this, files = files))
                .map(ContactFileMerger(contacts = contacts))
        }
    }

    fun applyStatusesToFiles(
        files: List<FileModel>,
        statuses: Map<String, FileDownloadStatus>
    ): List<FileModel> {
        return files.map { file ->
            val status = statuses[file.uuid]

            // An existing local URL is kept and the status's URL is used only when it is absent;
            // downloadStatus becomes null when the map has no entry for the uuid.
            file.copy(
                fileLocalUrl = file.fileLocalUrl ?: status?.fileUrl,
                downloadStatus = status?.downloadStatus
            )
        }
    }

    fun fetchFileStatusesSingle(files: List<FileModel>): Single<List<FileModel>> {
        val uuids = files.map { it.uuid }

        return statusRepository.fetchStatuses(uuids)
            .map { statuses -> applyStatusesToFiles(files, statuses) }
    }

    fun observeFileStatuses(files: List<FileModel>): Observable<List<FileModel>> {
        val uuids = files.map { it.uuid }

        return statusRepository.observeStatuses(uuids)
            .map { statuses -> applyStatusesToFiles(files, statuses) }
    }

    fun deferSearchFileStatuses(searchFiles: List<SearchFileItem>): Observable<List<SearchFileItem>> {
        return Observable.defer {
            val uuids = searchFiles.map { it.uuid }

            statusRepository.observeStatuses(uuids)
                .map(SearchFileStatusMapper(assembler = this, files = searchFiles))
        }
    }

    fun applyStatusesToSearchFiles(
        files: List<SearchFileItem>,
        statuses: Map<String, FileDownloadStatus>
    ): List<SearchFileItem> {
        return files.map { file ->
            val status = statuses[file.uuid]

            file.copy(
                fileLocalUrl = file.path ?: status?.fileUrl,
                downloadStatus = status?.downloadStatus
            )
        }
    }

    companion object {
        fun applyFileStatuses(
            assembler: FileStatusAssembler,
            files: List<FileModel>,
            statuses: Map<String, FileDownloadStatus>
        ): List<FileModel> {
            return assembler.applyStatusesToFiles(
                files = files,
                statuses = statuses
            )
        }

        fun applySearchFileStatuses(
            assembler: FileStatusAssembler,
            files: List<SearchFileItem>,
            statuses: Map<String, FileDownloadStatus>
        ): List<SearchFileItem> {
            return assembler.applyStatusesToSearchFiles(
                files = files,
                statuses = statuses
            )
        }
    }
}
