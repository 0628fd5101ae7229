package unnamed

import ai.sync.calls.businesscard.data.PhoneType
import com.google.gson.annotations.SerializedName

/** One phone number of a business card as it is stored: the number and its type. */
data class PhoneNumberDTO(
    @SerializedName("number")
    val number: String,
    @SerializedName("type")
    val type: PhoneType,
)
