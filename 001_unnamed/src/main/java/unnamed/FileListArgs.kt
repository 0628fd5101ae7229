/*
 * Parcelable arguments holding a contact uuid and an optional workspace id, written in the same
 * order that FileListArgsCreator reads them.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class FileListArgs(
  val contactUuid: String,
  val contactWorkspaceId: String?
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FileListArgs> = FileListArgsCreator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(contactUuid)
    dest.writeString(contactWorkspaceId)
  }
}
