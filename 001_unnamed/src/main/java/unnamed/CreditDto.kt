/*
 * Gson-mapped credit record: used and limit are required ints, while the type and both timestamps
 * are nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CreditDto(
  @SerializedName("credit_type") val creditType: String? = null,
  @SerializedName("used") val used: Int,
  @SerializedName("limit") val limit: Int,
  @SerializedName("expires_at") val expiresAt: Long? = null,
  @SerializedName("created_at") val createdAt: Long? = null
)
