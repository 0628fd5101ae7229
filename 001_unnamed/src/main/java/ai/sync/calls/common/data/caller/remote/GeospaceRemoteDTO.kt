/*
 * Gson-mapped holder for a nullable country and region read from JSON.
 */
package ai.sync.calls.common.data.caller.remote

import com.google.gson.annotations.SerializedName

data class GeospaceRemoteDTO(
  @SerializedName("country") val country: String?,
  @SerializedName("region") val region: String?,
)
