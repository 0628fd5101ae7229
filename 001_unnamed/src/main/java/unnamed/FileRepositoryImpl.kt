/*
 * Stores and reads collaboration file records through the file DAO, mapping DAO rows to FileModel
 * with the file mapper and writing upload statuses through the status DAO. Reads return Rx
 * streams. Bulk operations split uuid lists into chunks of at most 989 and process the chunks one
 * after another with concat operators. Multi-step writes run inside database.runInTransaction so
 * their steps apply together. updateFiles first loads the stored rows for the given files, then
 * inserts only files whose mapped form differs from a stored row, falling back to row-by-row
 * inserts when the transactional write throws.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class FileRepositoryImpl(
        private val database: AppDatabase,
        private val fileDao: CollabFileDao,
        private val statusDao: FileUploadStatusDao,
        private val mapper: FileMapper,
        private val statusMapper: FileUploadStatusMapper) : FileRepository3 {

    /**
     * Emits a freshly mapped list whenever the DAO emits, and skips a list equal to the one
     * emitted before it.
     */
    override fun observeContactFiles(contactUuid: String): Observable<List<FileModel>> {
        return fileDao.observeByContact(contactUuid)
            .mapObservableList(mapper::toFileModelWithStatus)
            .distinctUntilChanged()
    }

    /**
     * Chunks are fetched in order and concatenated, so results keep chunk order. An empty uuid
     * list gives no chunks, and defaultIfEmpty turns the resulting empty reduce into an empty
     * list.
     */
    override fun getFilesByUuids(uuids: List<String>): Single<List<FileModel>> {
        // uuids are queried in chunks of 989
        return Observable.fromIterable(uuids.chunked(989))
            .concatMapSingle { chunk: List<String> -> loadFilesByUuids(chunk) }
            .reduce { list1: List<FileModel>, list2: List<FileModel> -> list1 + list2 }
            .defaultIfEmpty(emptyList())
    }

    override fun getFileWithVersions(fileUuid: String): Single<Maybe2<FileModel>> {
        return fileDao.findByUuid(fileUuid)
            .map { mapper.toFileModelWithStatus(it) }
            .maybeToOutcomeSingle()
    }

    override fun getWorkspaceFiles(workspaceId: String): Single<List<FileModel>> {
        return fileDao.loadForWorkspace(workspaceId)
            .map { list -> list.map { item -> mapper.toFileModelWithStatus(item) } }
    }

    /**
     * The stored rows are loaded first. The write that compares against them is deferred by
     * fromCallable until subscription.
     */
    override fun updateFiles(files: List<FileModel>): Completable {
        return loadStatusesByUuids(files.map { it.uuid })
            .flatMapCompletable { list ->
                Completable.fromCallable {
                    try {
                        replaceItemsInTransaction(files, list)
                    } catch (e: Exception) {
                        // After logging, the same filtered files are inserted one at a time
                        // outside any transaction.
                        logError(e)
                        deleteStaleItems(files, list)
                    }
                }
            }
    }

    /**
     * Deletes rows with deleteByUuids chunk by chunk. toList and ignoreElement make the
     * Completable finish only after every chunk's delete has completed. For 2000 uuids the chunks
     * hold 989, 989 and 22.
     */
    override fun restoreFiles(fileUuids: List<String>): Completable {
        return Observable.fromIterable(fileUuids.chunked(989))
            .concatMapSingle { split: List<String> ->
                removeByUuids(split)
                    .toSingle { Unit }
            }
            .toList()
            .ignoreElement()
    }

    override fun renameFile(fileUuid: String, newFileName: String): Completable {
        return fileDao
            .rename(fileUuid, newFileName)
    }

    /**
     * fromCallable defers the local deletion until subscription.
     */
    override fun moveFilesToTrash(fileUuids: List<String>): Completable {
        return Completable
            .fromCallable { beforeDeleteAction(fileUuids) }
    }

    override fun deleteFiles(fileUuids: List<String>): Completable {
        return Observable.fromIterable(fileUuids.chunked(989))
            .concatMapCompletable(fileDao::removeByUuids)
    }

    override fun markChangesSent(fileUuids: List<String>): Completable {
        return Observable.fromIterable(fileUuids.chunked(989))
            .concatMapCompletable(fileDao::markSynced)
    }

    override fun deleteFile(fileUuid: String): Completable {
        return fileDao
            .deleteByUuid(fileUuid)
    }

    override fun updateFile(file: FileModel): Completable {
        return Completable
            .fromAction { saveFileInTransaction(file) }
    }

    /**
     * Every chunk goes through deleteLocal inside a single transaction, so the chunked calls are
     * committed together.
     */
    private fun beforeDeleteAction(fileUuids: List<String>) {
        database.runInTransaction(Runnable {
            fileUuids
                .chunked(989)
                .forEach {
                    fileDao.deleteLocal(it)
                }
        })
    }

    /**
     * A mapped entry equal to one of the loaded stored rows is dropped, so unchanged files are not
     * rewritten. Only the file part of each remaining entry is inserted, not its status.
     */
    private fun replaceFiles(files: List<FileModel>, statuses: List<FileFullDTO>) {
        val fileDtos = files
            .map { mapper.toFileWithStatus(it) }
        val updateResults = fileDtos
            .filterNot { it in statuses }
            .map { it.file }
        fileDao.insertAll(updateResults)
    }

    private fun replaceItemsInTransaction(files: List<FileModel>, statuses: List<FileFullDTO>) {
        database.runInTransaction(Runnable {
            replaceFiles(files, statuses)
        })
    }

    private fun deleteStaleItems(files: List<FileModel>, statuses: List<FileFullDTO>) {
        val updateResults = files.map { mapper.toFileWithStatus(it) }.filterNot { it in statuses }
        for (item in updateResults) {
            fileDao.insert(item.file)
        }
    }

    private fun saveFileInTransaction(file: FileModel) {
        database.runInTransaction(Runnable {
            saveFile(file)
        })
    }

    /**
     * Writes the file row and its upload status row. Callers reach it through
     * saveFileInTransaction, so both rows are stored together.
     */
    private fun saveFile(file: FileModel) {
        fileDao.insert(mapper.toFileDTO(file))
        statusDao.insert(statusMapper.toUploadStatus(file))
    }

    private fun removeByUuids(uuids: List<String>): Completable {
        return fileDao.deleteByUuids(uuids)
    }

    private fun loadFilesByUuids(uuids: List<String>): Single<List<FileModel>> {
        return fileDao.getByUuids(uuids)
            .mapSingleList(mapper::toFileModelWithStatus)
    }

    /**
     * Uses the same chunk-and-concatenate pattern as getFilesByUuids but returns the raw DAO rows,
     * which updateFiles compares against.
     */
    private fun loadStatusesByUuids(uuids: List<String>): Single<List<FileFullDTO>> {
        return Observable.fromIterable(uuids.chunked(989))
            .concatMapSingle(fileDao::getByUuids)
            .reduce { list1: List<FileFullDTO>, list2: List<FileFullDTO> -> list1 + list2 }
            .defaultIfEmpty(emptyList())
    }
}
