package unnamed

import com.google.gson.annotations.SerializedName

/** The "links" of a synced item that belongs to a contact: the reference to that contact. */
data class ContactKey(
    @SerializedName("contact") val contact: DirectReference2
)
