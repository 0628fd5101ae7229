package unnamed

import android.os.Parcel
import android.os.Parcelable

data class TeamMember(val email: String, val name: String?, val workspaceId: String, val thumbnail: String?) : Parcelable {
  val uniqueKey get() = email + ":" + workspaceId
  val title: String get() = name ?: email

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(this@TeamMember.email)
    writeString(this@TeamMember.name)
    writeString(this@TeamMember.workspaceId)
    writeString(this@TeamMember.thumbnail)
  }

  companion object CREATOR : Parcelable.Creator<TeamMember> {
    override fun newArray(size: Int): Array<TeamMember?> = arrayOfNulls(size)
    /**
     * Fields are read in the order writeToParcel wrote them. A null email or workspaceId makes the
     * !! throw.
     */
    override fun createFromParcel(source: Parcel): TeamMember = with(source) {
      TeamMember(
        email = readString()!!,
        name = readString(),
        workspaceId = readString()!!,
        thumbnail = readString()
      )
    }
  }
}
