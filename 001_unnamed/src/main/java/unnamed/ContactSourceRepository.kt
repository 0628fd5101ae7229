/*
 * Streams a contact's files as attachments: an error from the file stream becomes an empty list,
 * each list is joined with download statuses, mapped with its media type and sorted by mime type
 * in descending order.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Observable

class ContactSourceRepository(
    val context: Context,
    private val mapper: FileAttachmentMapper,
    private val repository: FileRepository3,
    private val setDownloadStatusUseCase: FileStatusAssembler
) {

    fun observeContactCards(contactUuid: String): Observable<List<BaseAttachment>> {
        // switchMap drops the status stream of an older file list once a new list arrives, and
        // distinctUntilChanged suppresses equal results.
        return repository.observeContactFiles(contactUuid)
            .onErrorReturn { emptyList() }
            .switchMap { setDownloadStatusUseCase.observeFileStatuses(it) }
            .map { files ->
                files.map { mapper.map(it, getFileMediaType(context, it)) }
                    .sortedWith { o1, o2 ->
                        // Descending order of mime type
                        compareValues(o2.mimeType, o1.mimeType)
                    }
            }
            .distinctUntilChanged()
    }
}
