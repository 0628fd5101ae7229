/*
 * Selectable Parcelable entry that wraps a ColumnInfo and a position and takes its title from the
 * column. setSelected returns a changed copy. The parcel holds the column, then the selected flag
 * as an int, then the position, and the creator reads them back in that order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class BoardMoveToColumn(
    val boardColumn: ColumnInfo,
    override val isSelected: Boolean,
    val position: Int
) : Parcelable, ParcelableTitled {

    /**
     * Set once at construction, so copy re-reads it from the new boardColumn.
     */
    override val title = boardColumn.title

    override fun getLabel(): String = title

    override fun setSelected(isSelected: Boolean) = copy(isSelected = isSelected)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        boardColumn.writeToParcel(parcel, flags)
        // Stored as 1 or 0; on read any nonzero value means selected.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoardMoveToColumn> = BoardMoveToColumnCreator()
    }

    class BoardMoveToColumnCreator : Parcelable.Creator<BoardMoveToColumn> {
        override fun createFromParcel(parcel: Parcel): BoardMoveToColumn {
            return BoardMoveToColumn(
                boardColumn = ColumnInfo.CREATOR.createFromParcel(parcel),
                isSelected = parcel.readInt() != 0,
                position = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BoardMoveToColumn?> {
            return arrayOfNulls(size)
        }
    }
}
