/*
 * Holds a price proposal response parsed by Gson and exposes it through HasUuidAndType, UuidItem
 * and NamedValue. JSON fills the private fields, but kind and entityType must be assigned
 * afterwards, since syncStatus and type unwrap them with !!. createdAt and updatedAt parse the
 * stored timestamp strings on every read. equals, hashCode and toString cover the fifteen JSON
 * fields only.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PriceProposalResponseDC : HasUuidAndType, UuidItem, NamedValue {

    /**
     * Backs uuid, which throws NullPointerException if the JSON lacked a uuid.
     */
    @SerializedName("uuid")
    private var _uuid: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("status")
    private var status: String? = null

    @SerializedName("number")
    private var number: Int? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("relations")
    private var relations: List<RelationDTO?>? = null

    @SerializedName("client")
    private var client: String? = null

    @SerializedName("items")
    private var items: List<ProposalItem?>? = null

    @SerializedName("settings")
    private var proposalSettings: ProposalSettings2? = null

    @SerializedName("not_show")
    private var notShow: Boolean? = null

    /**
     * discountType and discountAmount are public and also serve as NamedValue's title2 and value.
     */
    @SerializedName("discount_type")
    var discountType: String? = null

    @SerializedName("discount_amount")
    var discountAmount: Float? = null

    @SerializedName("created_at")
    private var _createdAt: String? = null

    @SerializedName("updated_at")
    private var _updatedAt: String? = null

    @SerializedName("created_by")
    private var createdBy: String? = null

    /**
     * Gson skips transient fields, so kind and entityType are never read from or written to JSON; they
     * must be set after parsing.
     */
    @Transient
    @JvmField
    var kind: SyncStatus? = null

    @Transient
    @JvmField
    var entityType: EntityType? = null

    /**
     * parseTimestamp runs on each access, and a missing created_at makes this throw.
     */
    override val createdAt: Long
        get() = parseTimestamp(_createdAt!!)

    override val updatedAt: Long
        get() = parseTimestamp(_updatedAt!!)

    override val uuid: String
        get() = _uuid!!

    fun getTitle(): String? {
        return title
    }

    /**
     * In the NamedValue view, title2 is the discount type, not title.
     */
    override val title2: String?
        get() = discountType

    override val value: Float?
        get() = discountAmount

    /**
     * Throws until entityType is assigned after parsing.
     */
    override val type: EntityType
        get() = entityType!!

    fun getStatus(): String? {
        return status
    }

    fun getNumber(): Int? {
        return number
    }

    fun getDescription(): String? {
        return description
    }

    fun getRelations(): List<RelationDTO?>? {
        return relations
    }

    override val syncStatus: SyncStatus
        get() = kind!!

    fun getClient(): String? {
        return client
    }

    fun getItems(): List<ProposalItem?>? {
        return items
    }

    fun getSettings(): ProposalSettings2? {
        return proposalSettings
    }

    fun getNotShow(): Boolean? {
        return notShow
    }

    fun getCreatedBy(): String? {
        return createdBy
    }

    /**
     * Compares the fifteen JSON fields only; kind and entityType are ignored, so objects differing
     * only in sync status are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceProposalResponseDC) return false

        if (_uuid != other._uuid) return false
        if (title != other.title) return false
        if (status != other.status) return false
        if (number != other.number) return false
        if (description != other.description) return false
        if (relations != other.relations) return false
        if (client != other.client) return false
        if (items != other.items) return false
        if (proposalSettings != other.proposalSettings) return false
        if (notShow != other.notShow) return false
        if (discountType != other.discountType) return false
        if (discountAmount != other.discountAmount) return false
        if (_createdAt != other._createdAt) return false
        if (_updatedAt != other._updatedAt) return false
        if (createdBy != other.createdBy) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier scheme. Fields read without !! hash to 0 when null, through
     * Kotlin's Any?.hashCode(). Fields read with !! (uuid, relations, items, settings and both
     * timestamps) must be non-null, so an object with only uuid set throws at relations.
     */
    override fun hashCode(): Int {
        var result = _uuid!!.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + relations!!.hashCode()
        result = 31 * result + client.hashCode()
        result = 31 * result + items!!.hashCode()
        result = 31 * result + proposalSettings!!.hashCode()
        result = 31 * result + notShow.hashCode()
        result = 31 * result + discountType.hashCode()
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + _createdAt!!.hashCode()
        result = 31 * result + _updatedAt!!.hashCode()
        result = 31 * result + createdBy.hashCode()
        return result
    }

    /**
     * Prints the raw timestamp strings, not the parsed values.
     */
    override fun toString(): String {
        return "PriceProposalResponseDC(uuid=$_uuid, title=$title, status=$status, number=$number, description=$description, relations=$relations, client=$client, items=$items, proposalSettings=$proposalSettings, notShow=$notShow, discountType=$discountType, discountAmount=$discountAmount, _createdAt=${_createdAt}, _updatedAt=${_updatedAt}, createdBy=$createdBy)"
    }
}
