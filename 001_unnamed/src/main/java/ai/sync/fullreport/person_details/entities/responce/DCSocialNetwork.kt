/*
 * Maps one social network account from JSON; the network kind is an integer code.
 */
package ai.sync.fullreport.person_details.entities.responce

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id is required, while the url may be absent.
 */
data class DCSocialNetwork(
    @SerializedName("sn_type")
    val type: Int,
    @SerializedName("sn_id")
    val id: String,
    @SerializedName("url")
    val url: String?,
) : Serializable
