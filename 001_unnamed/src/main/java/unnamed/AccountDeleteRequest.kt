package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Body of the debug account delete: the account is picked by its email.
 */
data class AccountDeleteRequest(
    @SerializedName("email")
    val email: String,
)
