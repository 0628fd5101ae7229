/*
 * Describes the business card as the remote API sends it, with each property bound to a snake_case
 * JSON key through SerializedName. Nullable properties may be absent or null in the payload.
 * Social profiles arrive as plain strings here, and phones and opening hours as lists of their own
 * remote models.
 */
package ai.sync.calls.businesscard.data.remote.model

import ai.sync.calls.businesscard.data.Mode

import com.google.gson.annotations.SerializedName

/**
 * Gson fills properties by reflection, so a missing account_utc_offset reads as 0 and a missing
 * show_whatsapp_button as false. A missing slug or primary_color leaves null in a property typed
 * as non-null.
 */
data class BusinessCardDC(
    @SerializedName("mode")
    val mode: Mode,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("bg_image")
    val bgImage: String?,
    @SerializedName("primary_color")
    val primaryColor: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("business_name")
    val businessName: String?,
    @SerializedName("job_title")
    val jobTitle: String?,
    @SerializedName("business_description")
    val businessDescription: String?,
    @SerializedName("phones")
    val phones: List<PhoneDC>?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("opening_hours")
    val openingHours: List<OpeningHoursSlotDC>?,
    @SerializedName("websites")
    val websites: List<String>?,
    @SerializedName("social_profiles")
    val socialProfiles: List<String>?,
    @SerializedName("sms_message")
    val smsMessage: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("account_utc_offset")
    val accountUtcOffset: Int,
    @SerializedName("show_whatsapp_button")
    val isShowWhatsApp: Boolean
)
