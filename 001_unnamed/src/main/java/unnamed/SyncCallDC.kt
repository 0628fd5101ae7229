/*
 * Gson-mapped sync payload with the call feed, callers keyed by string, and contacts. Any of these
 * fields may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SyncCallDC(
  @SerializedName("feed") val feed: List<CallInfoDC>?,
  @SerializedName("callers") val callers: Map<String, CallerInfoDTO>?,
  @SerializedName("contacts") val contacts: List<ContactDc>?
)

/** Callers spell the class SyncCallDc. */
typealias SyncCallDc = SyncCallDC
