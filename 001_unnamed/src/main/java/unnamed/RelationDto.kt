/*
 * A relation read by Gson with a nullable id and type, compared by value over those two fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class RelationDto(
    @SerializedName("id")
    private val id: String?,
    @SerializedName("type")
    private val type: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelationDto) return false

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 and are combined with the factor 31, so equal objects hash alike,
        // including ones whose fields are both null.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RelationDC(id=$id, type=$type)"
    }
}
