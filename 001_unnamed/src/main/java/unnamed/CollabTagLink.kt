/*
 * Links a contact to a tag as a chained labeled item: its display name is the contact uuid, and
 * nextUuid points to the next link.
 */
package unnamed

data class CollabTagLink(
        override val uuid: String,
        val createdAt: Long,
        val nextUuid: String?,
        val contactUuid: String,
        val tagUuid: String
    ) : LabeledItem {

        /**
         * Returns contactUuid.
         */
        override val displayName: String
            get() = contactUuid

        override fun nextItemUuid(): String? = nextUuid

    }
