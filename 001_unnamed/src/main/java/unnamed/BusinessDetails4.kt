/*
 * Holds one business's contact details as parsed from JSON. Each field is mapped by its Gson
 * serialized name, and any field may be null. Equality, hashing and text form are written by hand
 * over all eleven fields, including the private id, so two instances match only when every field
 * matches.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * id is private, so callers cannot read it, yet it still takes part in equals, hashCode and
 * toString.
 */
class BusinessDetails4(
    @SerializedName("id") private val id: String?,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("fax") val fax: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("website") val website: String?,
    @SerializedName("more_details") val moreDetails: String?,
) {
    /**
     * Compares fields in declaration order and returns false at the first difference; a null field
     * equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusinessDetails4) return false

        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (imageUrl != other.imageUrl) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (phone != other.phone) return false
        if (fax != other.fax) return false
        if (email != other.email) return false
        if (address != other.address) return false
        if (website != other.website) return false
        if (moreDetails != other.moreDetails) return false

        return true
    }

    /**
     * Folds in each field with the usual 31 multiplier and counts a null field as 0, so equal
     * objects share a hash. For example, with only id set and its hash h, the result is h times 31
     * to the tenth power, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (fax?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (website?.hashCode() ?: 0)
        result = 31 * result + (moreDetails?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the word null, and the text starts with BusinessDetailsDC rather than
     * the class name.
     */
    override fun toString(): String {
        return "BusinessDetailsDC(" +
                "id=$id, " +
                "uuid=$uuid, " +
                "imageUrl=$imageUrl, " +
                "name=$name, " +
                "description=$description, " +
                "phone=$phone, " +
                "fax=$fax, " +
                "email=$email, " +
                "address=$address, " +
                "website=$website, " +
                "moreDetails=$moreDetails" +
                ")"
    }
}
