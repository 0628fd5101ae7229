/*
 * Parcelable team member row, identified by its uuid.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamMemberItem(
	val uuid: String,
	val email: String,
	val name: String?,
	val role: MemberRole,
	val photo: String?,
	val status: MemberStatus,
	val showOptions: Boolean
) : Identifiable, Parcelable {
	override val id: String
		get() = uuid

	/**
	 * Never null: falls back to email when name is null.
	 */
	val displayName: String
		get() = name ?: email
}
