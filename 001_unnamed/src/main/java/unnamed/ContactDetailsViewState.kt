/*
 * Holds a contact's phones, optional email and WhatsApp flag, and parcels them by hand so the
 * state can be saved and restored.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ContactDetailsViewState(
  val phones: MutableList<ContactField.Phone> = ArrayList(),
  var email: String? = null,
  var isShowWhatsApp: Boolean = true
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<ContactDetailsViewState> {
    override fun createFromParcel(parcel: Parcel): ContactDetailsViewState {
      // Reads in the order writeToParcel writes: phone count, each phone, email, then the flag.
      // The two sides must change together.
      val phonesSize = parcel.readInt()
      val phones = ArrayList<ContactField.Phone>(phonesSize)
      for (i in 0 until phonesSize) {
        phones.add(ContactField.Phone.CREATOR.createFromParcel(parcel))
      }
      val email = parcel.readString()

      // Any nonzero int means true; writeToParcel writes only 1 or 0.
      val showWhatsApp = parcel.readInt() != 0

      return ContactDetailsViewState(phones, email, showWhatsApp)
    }

    override fun newArray(size: Int): Array<ContactDetailsViewState?> {
      return arrayOfNulls(size)
    }
  }

  fun shouldShowContactInfo(): Boolean {
    // True if email is non-null even when empty, if any phone value is non-blank, or if
    // isShowWhatsApp is false.
    return email != null || phones.any { it.value.isNullOrBlank().not() } || isShowWhatsApp.not()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(phones.size)
    phones.forEach { phone ->
      phone.writeToParcel(dest, flags)
    }
    dest.writeString(email)

    dest.writeInt(if (isShowWhatsApp) 1 else 0)
  }
}
