package ai.sync.fullreport.person_details.entities.responce

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One job of a person; the dates are month-year texts and every field may be null. display is the
 * server's one-line text of the job, used when title is missing.
 */
data class DCJob(
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("display")
    val display: String?,
    @SerializedName("company_id")
    val companyId: String?,
    @SerializedName("image")
    val image: String?
) : Serializable
