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
 * The caller supplies the action, since it is not read from Tag.
 */
fun Tag.toDomain(
    type: Action
) = TagItem(
    text = title,
    color = color,
    uuid = uuid,
    action = type
)
