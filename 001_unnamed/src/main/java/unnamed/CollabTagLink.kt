package unnamed

data class CollabTagLink(
        override val uuid: String,
        val createdAt: Long,
        override val nextUuid: String?,
        val contactUuid: String,
        val tagUuid: String
    ) : LabeledItem {

        /**
         * Returns contactUuid, so it is never null here although the type allows it.
         */
        override val displayName: String?
            get() = contactUuid

    }
