package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * Removes files from the local store: files the server deleted go at once (execute), a user's delete moves the
 * file to the trash so the next sync sends it (deleteFile), and delete drops one file's row.
 */
class DeleteFileUseCase(private val fileRepository: FileRepository3) {

    fun execute(entities: List<HasUuidAndType>): Completable = Completable.concat(entities.map { delete(it.uuid) })

    fun deleteFile(file: Attachment): Completable = fileRepository.deleteFiles(listOf(file.uuid))

    fun deleteFiles(fileUuids: List<String>): Completable = fileRepository.deleteFiles(fileUuids)

    fun delete(fileUuid: String): Completable = fileRepository.deleteFile(fileUuid)
}
