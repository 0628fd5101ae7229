package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A column offered as a move target: a board column, or the Recent / price-proposals column (uuid "0").
 */
data class ColumnInfo(
    val uuid: String,
    val title: String,
    val sortType: ColumnSortType,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(title)
        parcel.writeString(sortType.name)
    }

    companion object CREATOR : Parcelable.Creator<ColumnInfo> {
        override fun createFromParcel(parcel: Parcel): ColumnInfo =
            ColumnInfo(parcel.readString()!!, parcel.readString()!!, ColumnSortType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<ColumnInfo?> = arrayOfNulls(size)
    }
}
