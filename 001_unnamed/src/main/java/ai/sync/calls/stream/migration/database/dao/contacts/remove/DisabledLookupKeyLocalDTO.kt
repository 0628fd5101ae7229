/*
 * Room table of contact lookup keys, one row per distinct key.
 */
package ai.sync.calls.stream.migration.database.dao.contacts.remove

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DisabledLookupKeyLocalDTO (@PrimaryKey val lookupKey: String)
