/*
 * Flat row that joins a note with its contact's phone, email, names and thumbnail plus audit
 * fields, and satisfies UserCredentials by mapping that interface's members onto these fields.
 */
package unnamed

data class NoteWithContactDto(
    val uuid: String,
    val contactUuid: String,
    val contactPhone: String?,
    val contactEmail: String?,
    val name: String?,
    val suggestName: String?,
    val thumbnail: String?,
    val content: String?,
    val updatedAt: Long,
    val createdAt: Long,
    val pendingAction: String?,
    val workspaceId: String,
    val assignedToId: String?,
    val createdBy: String,
    val updatedBy: String
) : UserCredentials {
    override val accessToken: String?
        get() = assignedToId

    /**
     * Computed again on each access by applying ContactPermissions.getDisplayName to this row.
     */
    override val refreshToken: String?
        get() = ContactPermissions.getDisplayName(this)

    /** A note row carries no anchor contact. */
    override val phoneNumber: String?
        get() = null

    override fun getLabel(): String = workspaceId

    /**
     * Replaces the generated data-class toString with the same field list under the label
     * NoteWithContactDTO; equals and hashCode are still generated from all fifteen constructor
     * properties.
     */
    override fun toString(): String {
        return "NoteWithContactDTO(uuid=$uuid, contactUuid=$contactUuid, contactPhone=$contactPhone, contactEmail=$contactEmail" +
                ", name=$name, suggestName=$suggestName, thumbnail=$thumbnail, content=$content, updatedAt=$updatedAt" +
                ", createdAt=$createdAt, pendingAction=$pendingAction, workspaceId=$workspaceId, assignedToId=$assignedToId" +
                ", createdBy=$createdBy, updatedBy=$updatedBy)"
    }
}
