/*
 * Enum of social network kinds whose JSON names come from SerializedName. The names are lowercase,
 * such as linkedin, except youTube, which keeps its camel case.
 */
package ai.sync.calls.stream.migration.database.dao.businesscard.data.dto

import com.google.gson.annotations.SerializedName

/** Тип соцсети. */
enum class SocialNetworkTypeDTO {
    @SerializedName("facebook")
    Facebook,

    @SerializedName("linkedin")
    Linkedin,

    @SerializedName("twitter")
    Twitter,

    @SerializedName("instagram")
    Instagram,

    @SerializedName("youTube")
    YouTube,

    @SerializedName("other")
    Other;

    companion object
}
