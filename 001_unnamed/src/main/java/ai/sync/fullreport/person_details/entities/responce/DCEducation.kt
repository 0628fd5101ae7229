package ai.sync.fullreport.person_details.entities.responce

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One education entry of a person; every field may be null.
 */
data class DCEducation(
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("school")
    val school: String?,
    @SerializedName("degree")
    val degree: String?,
    @SerializedName("logo_url")
    val logoUrl: String?
) : Serializable
