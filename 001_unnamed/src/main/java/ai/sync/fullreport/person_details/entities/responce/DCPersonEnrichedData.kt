/*
 * Gson-mapped, Serializable model of one person's enriched profile, covering identity, contacts,
 * address, work and education history, social accounts, and tweets, news, videos, podcasts and
 * mentions, each tied to its JSON key.
 */
package ai.sync.fullreport.person_details.entities.responce

import ai.sync.fullreport.organization.entities.response.DCNews
import ai.sync.fullreport.organization.entities.response.DCPodcast
import ai.sync.fullreport.organization.entities.response.DCVideo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only name and nameScore are declared non-null; every other field, including each list, may be
 * null and needs a check before use. The null defaults on videos, podcasts and mentions apply when
 * built from Kotlin code, and mentions reuses the news item type.
 */
data class DCPersonEnrichedData(
    @SerializedName("name")
    val name: String,
    @SerializedName("image")
    val photoUrl: String?,
    @SerializedName("age")
    val age: String?,
    @SerializedName("bio")
    val bio: String?,
    @SerializedName("websites")
    val websites: List<DCWebsite>?,
    @SerializedName("images")
    val images: List<DCImage>?,
    @SerializedName("phones")
    val phones: List<DCPhone>?,
    @SerializedName("emails")
    val emails: List<String>?,
    @SerializedName("address")
    val address: DCAddress?,
    @SerializedName("social_networks")
    val socialNetworks: List<DCSocialNetwork>?,
    @SerializedName("workplace")
    val workplace: DCWorkPlace?,
    @SerializedName("jobs")
    val jobs: List<DCJob>?,
    @SerializedName("educations")
    val educations: List<DCEducation>?,
    @SerializedName("name_score")
    val nameScore: Int,
    @SerializedName("tweets")
    val tweets: List<DCTweet>?,
    @SerializedName("news")
    val news: List<DCNews>?,
    @SerializedName("videos")
    val videos: List<DCVideo>? = null,
    @SerializedName("podcasts")
    val podcasts: List<DCPodcast>? = null,
    @SerializedName("mentions")
    val mentions: List<DCNews>? = null,
) : Serializable
