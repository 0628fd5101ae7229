package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Body of the account rename (PATCH account).
 */
data class AccountNameRequest(
    @SerializedName("name")
    val name: String,
)
