/*
 * A value object for a type and id pair that Gson reads from the type and id keys. Both stay
 * private, so only equals, hashCode and toString expose them.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DirectReference(
    @SerializedName("type")
    private val type: String,

    @SerializedName("id")
    private val id: String
) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DirectReference) {
            return false
        }

        val that = other
        if ((type != that.type)) {
            return false
        }
        if ((id != that.id)) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // Hashes type and then id with the multiplier 31, which agrees with equals.
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    public override fun toString(): String {
        return "Direct(type=$type, id=$id)"
    }
}
