/*
 * Describes the JSON shape of a contact from the remote service, with Gson SerializedName
 * annotations binding each snake_case key to a Kotlin property. The top-level record holds
 * identity, profile fields with suggested alternatives, status flags, and lists of nested phone,
 * email, URL, address and date entries. Every property is nullable, so a missing key or JSON null
 * can be held.
 */
package ai.sync.calls.stream.migration.network.syncronizer.contact

import com.google.gson.annotations.SerializedName

/**
 * Only some properties declare defaults; they apply when the object is built in Kotlin, while
 * Gson, finding no no-arg constructor here, leaves absent keys null.
 */
data class ContactRemoteDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("account_id")
    val accountId: String? = null,
    @SerializedName("name")
    val name: String?,
    @SerializedName("suggestion_name")
    val suggestionName: String? = null,
    @SerializedName("job_title")
    val jobTitle: String? = null,
    @SerializedName("suggestion_job_title")
    val suggestionJobTitle: String?= null,
    @SerializedName("company")
    val company: String? = null,
    @SerializedName("suggestion_company")
    val suggestionCompany: String? = null,
    @SerializedName("is_spammer")
    val isSpammer: Boolean?,
    @SerializedName("is_personal")
    val isPersonal: Boolean?,
    @SerializedName("not_show")
    val notShow: Boolean?,
    @SerializedName("is_archived")
    val isArchived: Boolean?,
    @SerializedName("phones")
    val phones: List<Phone>?,
    @SerializedName("emails")
    val emails: List<Email>?,
    @SerializedName("urls")
    val urls: List<Url>?,
    @SerializedName("addresses")
    val addresses: List<Address>?,
    @SerializedName("dates")
    val dates: List<Date?>? = null,
    @SerializedName("social_profiles")
    val socialProfiles: List<Any?>? = null,
    @SerializedName("notes")
    val notes: List<Any?>? = null
) {
    /**
     * Holds both the phone as entered and its normalized form; ContactBatchMapper reads only
     * normalizedPhone when merging numbers.
     */
    data class Phone(
        @SerializedName("type")
        val type: String?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("normalized_phone")
        val normalizedPhone: String?,
        @SerializedName("custom_label")
        val customLabel: String? = null
    )

    /**
     * Only email is copied into email rows, and type is dropped there.
     */
    data class Email(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("email")
        val email: String?
    )

    data class Url(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("url")
        val url: String?
    )

    /**
     * fullAddress is the single string copied into address rows.
     */
    data class Address(
        @SerializedName("type")
        val type: String?,
        @SerializedName("full_address")
        val fullAddress: String?,
    )

    /**
     * Day, month and year are separate nullable fields, so a partial date, such as one with no
     * year, can still be held.
     */
    data class Date(
        @SerializedName("type")
        val type: String?,
        @SerializedName("day")
        val day: Int?,
        @SerializedName("month")
        val month: Int?,
        @SerializedName("year")
        val year: Int?,
    )
}
