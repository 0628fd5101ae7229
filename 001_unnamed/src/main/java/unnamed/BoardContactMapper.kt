package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Copies a tag record field by field into a CollabTag. An empty optional stays empty and never
 * reaches toContact.
 */
object BoardContactMapper : Function<OptionalValue<CollabTagBoardColumnInfo>, OptionalValue<CollabTag>> {

    fun toContact(record: CollabTagBoardColumnInfo): CollabTag {
        return CollabTag(
            record.uuid, record.name, record.title, record.color, record.isSynced,
            record.updatedAt, record.createdAt, record.config
        )
    }

    fun mapContacts(optional: OptionalValue<CollabTagBoardColumnInfo>): OptionalValue<CollabTag> {
        return optional.mapValue { toContact(it) }
    }

    override fun apply(t: OptionalValue<CollabTagBoardColumnInfo>): OptionalValue<CollabTag> {
        return mapContacts(t)
    }
}
