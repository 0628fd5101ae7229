/*
 * Holds business details that Gson reads from JSON, with each field bound to its JSON key by
 * @SerializedName. Every field is nullable, so a missing key leaves the field null. The fields are
 * private, so outside code sees them only through the generated toString, equals and hashCode.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class BusinessDetailsDC(
    @SerializedName("id")
    private val id: String?,

    @SerializedName("uuid")
    private val uuid: String?,

    @SerializedName("image_url")
    private val imageUrl: String?,

    @SerializedName("name")
    private val name: String?,

    @SerializedName("description")
    private val description: String?,

    @SerializedName("phone")
    private val phone: String?,

    @SerializedName("fax")
    private val fax: String?,

    @SerializedName("email")
    private val email: String?,

    @SerializedName("address")
    private val address: String?,

    @SerializedName("website")
    private val website: String?,

    @SerializedName("more_details")
    private val moreDetails: String?,
)
