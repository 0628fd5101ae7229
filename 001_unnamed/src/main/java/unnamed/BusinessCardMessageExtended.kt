/*
 * Pairs a business card message with its contact and makes the pair Parcelable by writing the
 * message and then the contact into one parcel, which the creator reads back in that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class BusinessCardMessageExtended(val message: BusinessCardMessage, val contact: Contact) :
  Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    message.writeToParcel(dest, flags)
    contact.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BusinessCardMessageExtended> = BusinessCardMessageExtendedCreator()
  }

  class BusinessCardMessageExtendedCreator : Parcelable.Creator<BusinessCardMessageExtended> {
    override fun createFromParcel(inParcel: Parcel): BusinessCardMessageExtended {
      // Reads must follow the order used in writeToParcel, message first, because both parts share
      // one parcel stream.
      return BusinessCardMessageExtended(
        BusinessCardMessage.CREATOR.createFromParcel(inParcel),
        Contact.CREATOR.createFromParcel(inParcel)
      )
    }

    override fun newArray(size: Int): Array<BusinessCardMessageExtended?> {
      return arrayOfNulls(size)
    }
  }

}
