package unnamed

/**
 * The action is not carried over to Tag2.
 */
fun TagItem.toEntity() = Tag2(
    name = text,
    color = color,
    uuid = uuid
)

/**
 * The item as a Tag for the tag repository; its action is not carried over.
 */
fun TagItem.toTag(): Tag = SelectableTag(uuid.orEmpty(), text, color)

/**
 * The caller supplies the action, since it is not read from Tag.
 */
fun Tag.toDomain(
    type: Action
) = TagItem(
    text = title,
    color = color,
    uuid = uuid,
    type = type
)

/**
 * The same mappings called by name, as RequestMappers.toEntity(tag) and RequestMappers.toDomain(tag, type).
 */
object RequestMappers {
    fun toEntity(tag: TagItem) = tag.toEntity()

    fun toDomain(tag: Tag, type: Action) = tag.toDomain(type)
}
