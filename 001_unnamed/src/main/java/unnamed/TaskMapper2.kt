package unnamed

object TaskMapper2 {
    /**
     * Null content becomes an empty string. Sync status starts as an update (code 1) and takes the
     * note's own timestamps.
     */
    fun toContactNote(source: ContactNoteDC): ContactNote {
        return ContactNote(
            uuid = source.uuid,
            content = source.content ?: "",
            contactUuid = source.links.contact.id,
            updatedAt = source.updatedAt,
            createdAt = source.createdAt,
            createdBy = source.createdBy,
            updatedBy = source.updatedBy,
            syncStatus = SyncStatus.fromStatusCode(
                updatedAt = source.updatedAt,
                createdAt = source.createdAt,
                status = 1
            )
        )
    }

    fun toContactNoteDC(source: ContactNote): ContactNoteDC {
        // The second positional argument is always an empty string, and the links are rebuilt from
        // contactUuid.
        return ContactNoteDC(
            uuid = source.uuid,
            "",
            content = source.content,
            links = createContactKey(source.contactUuid),
            updatedAt = source.updatedAt,
            createdAt = source.createdAt,
            createdBy = source.createdBy,
            updatedBy = source.updatedBy
        )
    }
}
