/*
 * Describes the JSON body of a business card for Gson to deserialize. Each property takes its
 * value from the JSON key named in its @SerializedName annotation, so a Kotlin name can change
 * freely while the key string must keep matching the payload.
 */
package ai.sync.calls.businesscard.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties accept a null or absent value. phones, openingHours and socialProfiles nest
 * PhoneDC, OpeningHoursSlotDC and SocialProfileDC, and a single website sits beside a websites
 * list.
 */
data class BusinessCardResponseDC(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("bg_image")
    val bgImage: String?,
    @SerializedName("primary_color")
    val primaryColor: String,
    @SerializedName("token")
    val token: String?,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("business_name")
    val businessName: String,
    @SerializedName("job_title")
    val jobTitle: String?,
    @SerializedName("business_description")
    val businessDescription: String?,
    @SerializedName("phones")
    val phones: List<PhoneDC>,
    @SerializedName("email")
    val email: String,
    @SerializedName("address")
    val address: String?,
    @SerializedName("opening_hours")
    val openingHours: List<OpeningHoursSlotDC>?,
    @SerializedName("website")
    val website: String?,
    @SerializedName("websites")
    val websites: List<String>?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("social_profiles")
    val socialProfiles: List<SocialProfileDC>?,
    @SerializedName("sms_message")
    val smsMessage: String?,
    @SerializedName("account_utc_offset")
    val accountUtcOffset: Int,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("updated_at")
    val updatedAt: Long,
    @SerializedName("show_whatsapp_button")
    val isShowWhatsApp: Boolean
)
