/*
 * Gson-mapped group of optional contact detail lists. Every list defaults to null, so a key
 * missing from the JSON leaves its field null rather than empty.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ContactDetails2(
    @SerializedName("phones") val phones: List<ContactDc.Phone>? = null,
    @SerializedName("emails") val emails: List<ContactDc.Email>? = null,
    @SerializedName("urls") val urls: List<ContactDc.Url>? = null,
    @SerializedName("addresses") val addresses: List<ContactDc.Address>? = null,
    @SerializedName("dates") val dates: List<ContactDc.Date>? = null
)
