/*
 * Maps social network names onto a fixed set of types; Gson matches the exact keys in the
 * annotations, while fromValue ignores letter case and falls back to Other.
 */
package ai.sync.calls.businesscard.data.local.model.dto

import com.google.gson.annotations.SerializedName

import java.util.Locale

enum class SocialNetworkTypeDTO {

    @SerializedName("facebook")
    Facebook,

    @SerializedName("linkedin")
    Linkedin,

    @SerializedName("twitter")
    Twitter,

    @SerializedName("instagram")
    Instagram,

    /**
     * The key keeps a capital T, so Gson accepts only "youTube" here, whereas fromValue compares
     * against "youtube" after lowercasing.
     */
    @SerializedName("youTube")
    YouTube,

    @SerializedName("other")
    Other;

    companion object {
        /**
         * Null or unknown input gives Other; for example "LinkedIn" lowercases to "linkedin" and
         * returns Linkedin, while "tiktok" returns Other.
         */
        fun fromValue(value: String?): SocialNetworkTypeDTO {
            if (value == null) {
                return Other
            }

            // Locale.ROOT keeps lowercasing independent of the device locale.
            return if ("facebook" == value.lowercase(Locale.ROOT)) {
                Facebook
            } else if ("linkedin" == value.lowercase(Locale.ROOT)) {
                Linkedin
            } else if ("twitter" == value.lowercase(Locale.ROOT)) {
                Twitter
            } else if ("instagram" == value.lowercase(Locale.ROOT)) {
                Instagram
            } else if ("youtube" == value.lowercase(Locale.ROOT)) {
                YouTube
            } else {
                Other
            }
        }
    }
}
