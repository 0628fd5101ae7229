/*
 * Converts a board-column record wrapped in OptionalValue into a CollabTag for use as an RxJava
 * map function. apply calls mapContacts, which converts a present record with toContact and passes
 * null to Maybe2.of when none is held. toContact passes createdAt and updatedAt twice: once
 * directly and once inside the SyncStatus.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object BoardContactMapper : Function<OptionalValue<CollabTagBoardColumnInfo>, OptionalValue<CollabTag>> {

    fun toContact(record: CollabTagBoardColumnInfo): CollabTag {
        return CollabTag(
            record.uuid, record.name, record.title, record.color, record.isSynced,
            record.createdAt, record.updatedAt, record.config,
            SyncStatus(createdAt = record.createdAt, updatedAt = record.updatedAt)
        )
    }

    fun mapContacts(optional: OptionalValue<CollabTagBoardColumnInfo>): OptionalValue<CollabTag> {
        return Maybe2.of(optional.get()?.let { toContact(it) })
    }

    override fun apply(t: OptionalValue<CollabTagBoardColumnInfo>): OptionalValue<CollabTag> {
        return mapContacts(t)
    }
}
