/*
 * Gson model of a contacts account: a name and a type.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SystemContactsAccount(
  @SerializedName("name") val name: String,
  @SerializedName("type") val type: String,
)
