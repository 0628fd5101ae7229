package unnamed

object ItemDtoMapper {

    /**
     * Only the pair's tag is read. sortType comes from the tag's config, and isShared mirrors
     * isSynced().
     */
    fun toDto(source: CollabTagPair): CollabTag {
        return CollabTag(
            uuid = source.tag.uuid,
            name = source.tag.name,
            title = source.tag.title,
            color = source.tag.color,
            sortType = TagUtils.toSortType(source.tag.config),
            isShared = source.tag.isSynced(),
            updatedAt = source.tag.updatedAt,
            createdAt = source.tag.createdAt,
            syncStatus = source.tag.syncStatus,
        )
    }
}
