/*
 * Converts between FileDc and FileModel by calling WorkspaceMapper2. toEntity also needs the
 * workspace id, and toModels converts a list one element at a time.
 */
package unnamed

class  FileMapper2(
    private val mapper: WorkspaceMapper2
) {
    fun toEntity(
        file: FileDc,
        workspaceId: String
    ): FileModel {
        return mapper.toEntity(file, workspaceId)
    }

    fun toModel(
        file: FileModel
    ): FileDc {
        return mapper.toModel(file)
    }

    fun toModels(
        items: List<FileModel>
    ): List<FileDc> {
        return items.map(::toModel)
    }
}
