package ai.sync.calls.stream.migration.database.dao.board.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "board_contact_proposal")
data class BoardProposalSortDTO(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val sort: ByteArray? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BoardProposalSortDTO

        if (id != other.id) return false
        // A data class compares arrays by reference, so the contents are compared here. Two null
        // sorts are equal; a null sort and a non-null sort are not.
        if (sort != null) {
            if (other.sort == null) return false
            if (!sort.contentEquals(other.sort)) return false
        } else if (other.sort != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // Example: id 2 with a null sort hashes to 31*2+0 = 62.
        result = 31 * result + (sort?.contentHashCode() ?: 0)
        return result
    }
}
