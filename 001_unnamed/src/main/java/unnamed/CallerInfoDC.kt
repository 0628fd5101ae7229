/*
 * Gson model of a caller record. Every parameter has a default, so a no-argument constructor
 * exists and missing keys keep those defaults, though an explicit JSON null still gives null. The
 * JSON key spam fills spamReportCount.
 */
package unnamed

import ai.sync.calls.common.data.caller.remote.GeospaceRemoteDTO
import com.google.gson.annotations.SerializedName

data class CallerInfoDC(
    @SerializedName("id") val id: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("job_title") val jobTitle: String? = null,
    @SerializedName("company") val company: String? = null,
    @SerializedName("picture") val picture: String? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("geospace") val geospace: GeospaceRemoteDTO? = null,
    @SerializedName("big_spammer") val bigSpammer: Boolean? = false,
    @SerializedName("spam") val spamReportCount: Int? = 0,
    @SerializedName("attrs") val attrs: CallerAttrs? = null
)
