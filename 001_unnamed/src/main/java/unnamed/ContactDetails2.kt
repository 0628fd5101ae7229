package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to null, so a field missing from the JSON stays null rather than empty.
 */
class ContactDetails2(
    @SerializedName("phones") val phones: List<ContactField.Phone2>? = null,
    @SerializedName("emails") val emails: List<ContactField.Email>? = null,
    @SerializedName("urls") val urls: List<ContactField.Url>? = null,
    @SerializedName("addresses") val addresses: List<ContactField.Address2>? = null,
    @SerializedName("dates") val dates: List<ContactField.Date2>? = null
)
