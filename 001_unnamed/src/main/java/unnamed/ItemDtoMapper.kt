package unnamed

object ItemDtoMapper {

    /**
     * Only the pair's tag is read. sortType comes from the tag's stored sort type name.
     */
    fun toDto(source: CollabTagPair): CollabTag {
        return CollabTag(
            uuid = source.tag.uuid,
            nextUuid = source.tag.nextUuid,
            title = source.tag.title,
            color = source.tag.color,
            sortType = TagUtils.toSortType(source.tag.sortType),
            autoSave = source.tag.autoSave,
            updatedAt = source.tag.updatedAt,
            createdAt = source.tag.createdAt,
            syncStatus = source.tag.syncStatus,
        )
    }
}
