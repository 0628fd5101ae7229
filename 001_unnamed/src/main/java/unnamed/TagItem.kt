/*
 * Describes a tag with text, an action type, a hex color that defaults to white and an optional
 * uuid, parcelled by hand with the action written as a nested parcelable.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.LayoutRes

data class TagItem(
    val text: String,
    val type: Action,
    val color: String = "#ffffff",
    val uuid: String? = null
) : Identifiable, Parcelable {

    /**
     * The id joins text and color, so tags with the same text and color share an id; for example
     * "Work" and "#ffffff" give "Work#ffffff".
     */
    override val id: String
        get() = text + color

    companion object {

        fun createDismiss(text: String) = TagItem(text, Action.Dismiss)

        /**
         * Wraps the layout resource in a custom action, and the color stays at the white default.
         */
        fun createCustom(text: String, @LayoutRes layoutId: Int) = TagItem(text, Action.CustomAction(layoutId))

        @JvmField
        val CREATOR: Parcelable.Creator<TagItem> = TagItemCreator()
    }

    // --------------- Parcelable -----------------------------
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(text)
        parcel.writeParcelable(type, p1)
        parcel.writeString(color)
        parcel.writeString(uuid)
    }

    class TagItemCreator : Parcelable.Creator<TagItem> {
        /**
         * Reads fields in the order they were written; only uuid may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = TagItem(
            parcel.readString()!!,
            parcel.readParcelable(TagItem::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<TagItem?> = arrayOfNulls(size)
    }
}
