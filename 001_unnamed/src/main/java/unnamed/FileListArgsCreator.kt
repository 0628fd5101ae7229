/*
 * Rebuilds FileListArgs from a parcel, reading the uuid first; a null uuid throws
 * NullPointerException.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

internal class FileListArgsCreator : Parcelable.Creator<FileListArgs> {
  override fun createFromParcel(parcel: Parcel): FileListArgs {
    return FileListArgs(parcel.readString()!!, parcel.readString())
  }

  override fun newArray(size: Int): Array<FileListArgs?> {
    return arrayOfNulls(size)
  }
}
