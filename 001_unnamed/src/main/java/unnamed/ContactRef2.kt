package unnamed

import com.google.gson.annotations.SerializedName

/** A note's "links": the call or contact it belongs to. */
data class ContactRef2(
    @SerializedName("contact") val contact: DirectReference
)
