/*
 * Column reference (uuid, name, type) made Parcelable by hand. writeToParcel writes three strings,
 * and createFromParcel reads them back in the same order and rebuilds ColumnType from its name.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class SelectableColumn(
    val columnUuid: String,
    val columnName: String,
    val columnType: ColumnType
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(columnUuid)
        dest.writeString(columnName)
        // The enum goes by name, so a renamed ColumnType constant makes enumValueOf fail on read.
        dest.writeString(columnType.name)
    }

    companion object CREATOR: Parcelable.Creator<SelectableColumn> {
        /**
         * Read order must match write order. Each !! throws if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): SelectableColumn {
            return SelectableColumn(
                columnUuid = parcel.readString()!!,
                columnName = parcel.readString()!!,
                columnType = enumValueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SelectableColumn?> = arrayOfNulls(size)
    }
}
