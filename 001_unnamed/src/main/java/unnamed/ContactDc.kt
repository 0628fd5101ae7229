/*
 * Holds one contact record whose fields are mapped to JSON names for Gson through SerializedName.
 * It answers the HasUuidAndType, UuidItem and ContactEntry2 contracts from selected fields:
 * workspace id as label, anchor contact id as phone number, uuid as name4, and CONTACT as type.
 * Equality, hashing and text form are written by hand over every constructor field. The nested
 * Address, Date, Email, Phone and Url types follow the same pattern. The sync status is cached in
 * a transient field, so one instance keeps handing out the same UPDATE status.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The private fields accountId, isPersonal, socialProfiles and notes have no accessor here. They
 * only take part in equals, hashCode and toString. Defaults cover parameters that Kotlin callers
 * may omit.
 */
class ContactDc(
	@SerializedName("id") val id: String?,
	@SerializedName("uuid") override val uuid: String,
	@SerializedName("account_id") private val accountId: String? = null,
	@SerializedName("workspace_id") private val workspaceId: String?,
	@SerializedName("anchor_contact_id") val anchorContactId: String?,
	@SerializedName("name") val name: String?,
	@SerializedName("suggestion_name") val suggestionName: String? = null,
	@SerializedName("job_title") val jobTitle: String? = null,
	@SerializedName("suggestion_job_title") val suggestionJobTitle: String? = null,
	@SerializedName("company") val company: String? = null,
	@SerializedName("suggestion_company") val suggestionCompany: String? = null,
	@SerializedName("is_spammer") val isSpammer: Boolean?,
	@SerializedName("is_personal") private val isPersonal: Boolean?,
	@SerializedName("not_show") val notShow: Boolean?,
	@SerializedName("is_archived") val isArchived: Boolean?,
	@SerializedName("phones") val phones: List<Phone>?,
	@SerializedName("emails") val emails: List<Email>?,
	@SerializedName("urls") val urls: List<Url>?,
	@SerializedName("addresses") val addresses: List<Address>?,
	@SerializedName("dates") val dates: List<Date>? = null,
	@SerializedName("social_profiles") private val socialProfiles: List<Any?>? = null,
	@SerializedName("notes") private val notes: List<ContactNoteDC>? = null,
	@SerializedName("created_at") override val createdAt: Long,
	@SerializedName("updated_at") override val updatedAt: Long,
	@SerializedName("first_activity_at") val firstActivityAt: Long?,
	@SerializedName("assigned_to") val assignedToEmail: String?,
	@SerializedName("callers_info") val callersInfo: Map<String?, CallerInfoDTO?>? = null,
	@SerializedName("thumbnail") val thumbnail: String? = null,
	) : HasUuidAndType, UuidItem, ContactEntry2 {
	// Excluded from Gson, which skips initializers; built on first read and kept.
	@Transient
	private var updateEvent: SyncStatus? = null

	// Returns the single UPDATE status; no new one is made per call.
	override val syncStatus: SyncStatus
		get() {
			// SyncStatus.create receives this instance and the UPDATE action value. The also step
			// stores the result in the cache before returning it.
			return updateEvent ?: SyncStatus.create(this@ContactDc, SyncAction.UPDATE.value).also { updateEvent = it }
		}

	// Same value as uuid.
	override val name4: String
		get() {
			return uuid
		}

	// Public getter for the private workspaceId. Unlike getLabel, it keeps null as null.
	fun getWorkspaceId(): String? {
		return workspaceId
	}

	// Falls back to empty text when workspaceId is null.
	override fun getLabel(): String = workspaceId.orEmpty()

	override val phoneNumber: String?
		get() {
			// The phone number contract is answered with anchorContactId, not with an entry from
			// phones.
			return anchorContactId
		}


	override val type: EntityType
		get() = EntityType.CONTACT

	// Compares all 28 constructor fields, private ones included. The transient updateEvent is left
	// out, so a cached status never affects equality. List fields compare element by element
	// through the nested types' own equals.
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ContactDc) return false
		if (id != other.id) return false
		if (uuid != other.uuid) return false
		if (accountId != other.accountId) return false
		if (workspaceId != other.workspaceId) return false
		if (anchorContactId != other.anchorContactId) return false
		if (name != other.name) return false
		if (suggestionName != other.suggestionName) return false
		if (jobTitle != other.jobTitle) return false
		if (suggestionJobTitle != other.suggestionJobTitle) return false
		if (company != other.company) return false
		if (suggestionCompany != other.suggestionCompany) return false
		if (isSpammer != other.isSpammer) return false
		if (isPersonal != other.isPersonal) return false
		if (notShow != other.notShow) return false
		if (isArchived != other.isArchived) return false
		// A null list and an empty list are not equal here.
		if (phones != other.phones) return false
		if (emails != other.emails) return false
		if (urls != other.urls) return false
		if (addresses != other.addresses) return false
		if (dates != other.dates) return false
		if (socialProfiles != other.socialProfiles) return false
		if (notes != other.notes) return false
		if (createdAt != other.createdAt) return false
		if (updatedAt != other.updatedAt) return false
		if (firstActivityAt != other.firstActivityAt) return false
		if (assignedToEmail != other.assignedToEmail) return false
		if (callersInfo != other.callersInfo) return false
		return if (thumbnail != other.thumbnail) false else true
	}

	// Folds the same fields as equals, in the same order, multiplying by 31 and counting null as
	// 0, so equal contacts hash alike. For example, id "a" (97) then uuid "b" (98) gives 31*97+98
	// = 3105; each later null field only multiplies by 31. Int overflow wraps around.
	override fun hashCode(): Int {
		var result = id?.hashCode() ?: 0
		result = 31 * result + uuid.hashCode()
		result = 31 * result + (accountId?.hashCode() ?: 0)
		result = 31 * result + (workspaceId?.hashCode() ?: 0)
		result = 31 * result + (anchorContactId?.hashCode() ?: 0)
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (suggestionName?.hashCode() ?: 0)
		result = 31 * result + (jobTitle?.hashCode() ?: 0)
		result = 31 * result + (suggestionJobTitle?.hashCode() ?: 0)
		result = 31 * result + (company?.hashCode() ?: 0)
		result = 31 * result + (suggestionCompany?.hashCode() ?: 0)
		result = 31 * result + (isSpammer?.hashCode() ?: 0)
		result = 31 * result + (isPersonal?.hashCode() ?: 0)
		result = 31 * result + (notShow?.hashCode() ?: 0)
		result = 31 * result + (isArchived?.hashCode() ?: 0)
		result = 31 * result + (phones?.hashCode() ?: 0)
		result = 31 * result + (emails?.hashCode() ?: 0)
		result = 31 * result + (urls?.hashCode() ?: 0)
		result = 31 * result + (addresses?.hashCode() ?: 0)
		result = 31 * result + (dates?.hashCode() ?: 0)
		result = 31 * result + (socialProfiles?.hashCode() ?: 0)
		result = 31 * result + (notes?.hashCode() ?: 0)
		// createdAt and updatedAt are non-null Longs, so they are hashed without a null check.
		result = 31 * result + createdAt.hashCode()
		result = 31 * result + updatedAt.hashCode()
		result = 31 * result + (firstActivityAt?.hashCode() ?: 0)
		result = 31 * result + (assignedToEmail?.hashCode() ?: 0)
		result = 31 * result + (callersInfo?.hashCode() ?: 0)
		result = 31 * result + (thumbnail?.hashCode() ?: 0)
		return result
	}

	// Prints every field, private ones included, under the label ContactDC. Lists and callersInfo
	// print through their own toString.
	override fun toString(): String {
		return "ContactDC(id=" + id +
				", uuid=" + uuid +
				", accountId=" + accountId +
				", workspaceId=" + workspaceId +
				", anchorContactId=" + anchorContactId +
				", name=" + name +
				", suggestionName=" + suggestionName +
				", jobTitle=" + jobTitle +
				", suggestionJobTitle=" + suggestionJobTitle +
				", company=" + company +
				", suggestionCompany=" + suggestionCompany +
				", isSpammer=" + isSpammer +
				", isPersonal=" + isPersonal +
				", notShow=" + notShow +
				", isArchived=" + isArchived +
				", phones=" + phones +
				", emails=" + emails +
				", urls=" + urls +
				", addresses=" + addresses +
				", dates=" + dates +
				", socialProfiles=" + socialProfiles +
				", notes=" + notes +
				", createdAt=" + createdAt +
				", updatedAt=" + updatedAt +
				", firstActivityAt=" + firstActivityAt +
				", assignedToEmail=" + assignedToEmail +
				", callersInfo=" + callersInfo +
				", thumbnail=" + thumbnail +
				")"
	}


	// An address kind plus its full text. Both fields, nulls included, must match for two
	// addresses to be equal.
	class Address(@SerializedName("type") private val type: String?, @SerializedName("full_address") val fullAddress: String?) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Address) return false
			val otherAddress = other
			if (type != otherAddress.type) return false
			return if (fullAddress != otherAddress.fullAddress) false else true
		}

		override fun hashCode(): Int {
			// Same 31-fold as the outer hashCode. For example, a null type and fullAddress "x"
			// give 0*31+120 = 120.
			var result = if (type != null) type.hashCode() else 0
			result = 31 * result + if (fullAddress != null) fullAddress.hashCode() else 0
			return result
		}

		override fun toString(): String {
			return "Address(" +
					"type=" + type +
					", fullAddress=" + fullAddress +
					")"
		}

		/**
		 * Public read access to the private type field.
		 */
		val addressType: String?
			get() {
				return type
			}

	}

	// The date parts are separate nullable Ints, so a day and month can be held without a year.
	// Equality compares type and all three parts.
	class Date(@SerializedName("type") private val type: String?, @SerializedName("day") val day: Int?, @SerializedName("month") val month: Int?, @SerializedName("year") val year: Int?) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Date) return false
			val otherDate = other
			if (type != otherDate.type) return false
			if (day != otherDate.day) return false
			if (month != otherDate.month) return false
			return if (year != otherDate.year) false else true
		}

		override fun hashCode(): Int {
			var result = if (type != null) type.hashCode() else 0
			// For example, a null type, day 5, month 3 and a null year give 0, then 5, then 31*5+3
			// = 158, then 31*158+0 = 4898.
			result = 31 * result + if (day != null) day.hashCode() else 0
			result = 31 * result + if (month != null) month.hashCode() else 0
			result = 31 * result + if (year != null) year.hashCode() else 0
			return result
		}

		override fun toString(): String {
			return "Date(" +
					"type=" + type +
					", day=" + day +
					", month=" + month +
					", year=" + year +
					")"
		}

		/**
		 * Public read access to the private type field.
		 */
		val dateType: String?
			get() {
				return type
			}

	}

	// The type field is private with no accessor, so it only shows in equals, hashCode and
	// toString. Kotlin callers may omit it and get null.
	class Email(@SerializedName("type") private val type: String? = null, @SerializedName("email") val email: String?) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Email) return false
			val otherEmail = other
			if (type != otherEmail.type) return false
			return if (email != otherEmail.email) false else true
		}

		override fun hashCode(): Int {
			var result = if (type != null) type.hashCode() else 0
			result = 31 * result + if (email != null) email.hashCode() else 0
			return result
		}

		override fun toString(): String {
			return "Email(" +
					"type=" + type +
					", email=" + email +
					")"
		}


	}

	// Holds the raw and normalized number side by side. All four fields take part in equality, so
	// the same number with a different type or customLabel counts as a different phone.
	class Phone(@SerializedName("type") private val type: String?, @SerializedName("phone") val phone: String?, @SerializedName("normalized_phone") val normalizedPhone: String?, @SerializedName("custom_label") private val customLabel: String? = null) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Phone) return false
			val otherPhone = other
			if (type != otherPhone.type) return false
			if (phone != otherPhone.phone) return false
			if (normalizedPhone != otherPhone.normalizedPhone) return false
			return if (customLabel != otherPhone.customLabel) false else true
		}

		override fun hashCode(): Int {
			var result = if (type != null) type.hashCode() else 0
			result = 31 * result + if (phone != null) phone.hashCode() else 0
			result = 31 * result + if (normalizedPhone != null) normalizedPhone.hashCode() else 0
			result = 31 * result + if (customLabel != null) customLabel.hashCode() else 0
			return result
		}

		override fun toString(): String {
			return "Phone(" +
					"type=" + type +
					", phone=" + phone +
					", normalizedPhone=" + normalizedPhone +
					", customLabel=" + customLabel +
					")"
		}

		/**
		 * Exposes type. customLabel has no accessor.
		 */
		val phoneType: String?
			get() {
				return type
			}

	}

	// Like Email, the type field is private, defaults to null, and is only seen by equals,
	// hashCode and toString.
	class Url(@SerializedName("type") private val type: String? = null, @SerializedName("url") val url: String?) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Url) return false
			val otherUrl = other
			if (type != otherUrl.type) return false
			return if (url != otherUrl.url) false else true
		}

		override fun hashCode(): Int {
			var result = if (type != null) type.hashCode() else 0
			result = 31 * result + if (url != null) url.hashCode() else 0
			return result
		}

		override fun toString(): String {
			return "Url(" +
					"type=" + type +
					", url=" + url +
					")"
		}
	}
}
