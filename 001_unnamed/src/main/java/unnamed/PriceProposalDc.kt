/*
 * Gson-mapped price proposal whose JSON keys come from SerializedName. status has no annotation,
 * so Gson uses the field name itself. equals compares all twelve fields in order, and hashCode
 * folds the same twelve with multiplier 31, so equal objects hash equally.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PriceProposalDc(
    @SerializedName("id")
    val id: String?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    val status: String?,
    @SerializedName("relations")
    val relations: List<RelationDto>,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("client")
    val client: String?,
    @SerializedName("items")
    val items: List<PriceProposalItem3>,
    @SerializedName("settings")
    val proposalSettings: ProposalSettingsDc,
    @SerializedName("not_show")
    val notShow: Boolean?,
    @SerializedName("is_draft")
    val isDraft: Boolean?
) {
    /**
     * Identity short-circuits first; lists and settings then use their own equals, so item order
     * in relations and items matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceProposalDc) return false

        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (status != other.status) return false
        if (relations != other.relations) return false
        if (createdAt != other.createdAt) return false
        if (client != other.client) return false
        if (items != other.items) return false
        if (proposalSettings != other.proposalSettings) return false
        if (notShow != other.notShow) return false
        if (isDraft != other.isDraft) return false

        return true
    }

    /**
     * Nullable fields hash to 0 when null, via the elvis for id and the nullable hashCode
     * extension for the rest. For example, with id null the seed is 0 and the next step is 31 × 0
     * + uuid's hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + uuid.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + relations.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + client.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + proposalSettings.hashCode()
        result = 31 * result + notShow.hashCode()
        result = 31 * result + isDraft.hashCode()
        return result
    }

    /**
     * The label printed is PriceProposalDC, with capital C, followed by every field.
     */
    override fun toString(): String {
        return "PriceProposalDC(id=$id, uuid=$uuid, title=$title, description=$description, status=$status, relations=$relations, createdAt=$createdAt, client=$client, items=$items, proposalSettings=$proposalSettings, notShow=$notShow, isDraft=$isDraft)"
    }
}
