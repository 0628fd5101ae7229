/*
 * Turns a mixed entity list into file models: FileModel items already in the list are returned as
 * they are, otherwise files wrapped in stream items are converted through the mapper.
 */
package unnamed

class EntityFileMapper(
    private val mapper: FileMapper2
) {
    fun mapFile(file: FileDc, workspaceId: String): FileModel = mapper.toEntity(file, workspaceId)

    fun mapEntities(entities: List<HasUuidAndType>, workspaceId: String): List<FileModel> {
        // Any FileModel present wins, and wrapped files are then ignored.
        val fileModels = entities.filterIsInstance<FileModel>().takeIf { it.isNotEmpty() }
        if (fileModels != null) return fileModels

        val fileDocuments = entities
            .filterIsInstance<StreamItemDc>()
            .mapNotNull { it.getItem() as? FileDc }

        return fileDocuments
            .map { mapFile(it, workspaceId) }
            .takeIf { it.isNotEmpty() }
            .orEmpty()
    }
}
