package unnamed

object TaskMapper2 {
    /**
     * Null content becomes an empty string. Sync status starts with modificationCount 1 and takes
     * the note's own timestamps.
     */
    fun toContactNote(source: ContactNoteDC): ContactNote {
        return ContactNote(
            uuid = source.uuid,
            content = source.content ?: "",
            contactKey = source.links.contact.key,
            updatedAt = source.updatedAt,
            createdAt = source.createdAt,
            createdBy = source.createdBy,
            updatedBy = source.updatedBy,
            syncStatus = SyncStatus.createWithDefaults(
                lastUpdateDate = source.updatedAt,
                creationDateTimeStamp = source.createdAt,
                modificationCount = 1
            )
        )
    }

    fun toContactNoteDC(source: ContactNote): ContactNoteDC {
        // The second positional argument is always an empty string, and the links are rebuilt from
        // contactKey.
        return ContactNoteDC(
            uuid = source.uuid,
            "",
            content = source.content,
            links = ContactKeys.createLinks(source.contactKey),
            updatedAt = source.updatedAt,
            createdAt = source.createdAt,
            createdBy = source.createdBy,
            updatedBy = source.updatedBy
        )
    }
}
