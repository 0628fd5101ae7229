/*
 * Parcels a list of LabelItem by writing its size and then each item. CREATOR reads them back in
 * the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CustomerDetailsSettings(val labels: List<LabelItem>) : Parcelable {
    /**
     * The count must come first, because createFromParcel reads it to know how many items to
     * rebuild.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(labels.size)
        labels.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerDetailsSettings> {
        override fun createFromParcel(parcel: Parcel): CustomerDetailsSettings {
            // Example: a size of 2 makes two calls to LabelItem.CREATOR, each reading one item
            // from the parcel in turn.
            val size = parcel.readInt()
            return CustomerDetailsSettings(
                    (0 until size).map { LabelItem.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<CustomerDetailsSettings?> {
            return arrayOfNulls(size)
        }
    }
}
