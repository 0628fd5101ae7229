package unnamed

/**
 * Class responsible for mapping [CustomField2] entities to [CustomField3].
 */
class EntityFieldMapper(
    private val mapper: WorkspaceMapper3,
) {
    /**
     * Maps a [CustomField2] entity to its [CustomField3] representation.
     *
     * @param field The [CustomField2] entity to be mapped.
     * @param workspaceId The ID of the workspace where the field belongs.
     * @return The mapped [CustomField3] object.
     */
    fun mapField(
        field: CustomField2,
        workspaceId: WorkspaceId,
    ): CustomField3 = mapper.toWorkspaceItem(field, workspaceId)

    /**
     * Maps a list of entities to [CustomField3] models.
     *
     * Returns the [CustomField3] items of the list if there are any; otherwise maps the
     * [CustomField2] items wrapped in [StreamItemDc].
     *
     * @param entities A list of entities to be mapped.
     * @param workspaceId The ID of the workspace to associate the mapped fields with.
     * @return A list of [CustomField3] objects, or an empty list.
     */
    fun mapEntities(
        entities: List<HasUuidAndType>,
        workspaceId: WorkspaceId,
    ): List<CustomField3> {
        // If any entity is already a CustomField3, only those are returned and every StreamItemDc
        // is ignored. Mixed lists are never merged.
        val idAndTypeEntities = entities
            .filterIsInstance<CustomField3>()

        if (idAndTypeEntities.isNotEmpty()) {
            return idAndTypeEntities
        }

        val filterStreamDcItems = entities
            .filterIsInstance<StreamItemDc>()

        // Wrapped items that are not CustomField2 are dropped. For example, three wrapped items of
        // which one is a CustomField2 yield one mapped field.
        val mappedStreamDcItems = filterStreamDcItems
            .map { it.item }
            .mapNotNull {
                when (it) {
                    is CustomField2 -> it
                    else -> null
                }
            }
            .map {
                mapField(it, workspaceId)
            }

        if (mappedStreamDcItems.isNotEmpty()) {
            return mappedStreamDcItems
        }

        // Reached only when nothing matched, including empty input. The result then equals the
        // empty mappedStreamDcItems.
        return emptyList()
    }
}
