/*
 * Maps one phone entry from JSON: a required number and an optional type label.
 */
package ai.sync.fullreport.person_details.entities.responce

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCPhone(
    @SerializedName("number")
    val number: String,
    @SerializedName("type")
    val type: String?,
) : Serializable
