/*
 * Four phone kinds whose Kotlin names differ in case from the uppercase JSON values Gson reads and
 * writes.
 */
package ai.sync.calls.businesscard.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class PhoneType {
    @SerializedName("LANDLINE")
    Landline,
    @SerializedName("MOBILE")
    Mobile,
    @SerializedName("FAX")
    Fax,
    @SerializedName("OTHER")
    Other
}
