/*
 * Holds proposal settings that Gson maps by the given JSON names and that are written to an
 * Android Parcel by hand. The JSON key "startPrice" fills startPriceProposalNumber. In the Parcel,
 * each nullable nested object is preceded by a presence int (1 when present, 0 when null), and
 * each boolean is written as the int 1 or 0. createFromParcel reads the fields in exactly the
 * order writeToParcel writes them, so adding or reordering a field means changing both together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ProposalSettings(
  @SerializedName("businessDetails")
  val businessDetails: BusinessDetails?,
  @SerializedName("startPrice")
  val startPriceProposalNumber: Int,
  @SerializedName("validity")
  val validity: Int,
  @SerializedName("currency")
  val currency: String,
  @SerializedName("includeTax")
  val includeTax: Boolean,
  @SerializedName("taxRate")
  val taxRate: Float,
  @SerializedName("footerText")
  val footerText: String,
  @SerializedName("includeTotalPrice")
 val includeTotalPrice: Boolean = true,
  @SerializedName("customerDetails")
  val customerDetails: CustomerDetails?
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ProposalSettings> = ProposalSettingsCreator()
  }

  /**
   * No file descriptors are written, so this returns 0.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    if (businessDetails == null) {
      writeInt(0)
    } else {
      writeInt(1)
      // The nested object writes itself straight after the flag, and BusinessDetails.CREATOR reads
      // it back from the same point.
      businessDetails.writeToParcel(dest, flags)
    }
    writeInt(startPriceProposalNumber)
    writeInt(validity)
    writeString(currency)
    writeInt(if (includeTax) 1 else 0)
    writeFloat(taxRate)
    writeString(footerText)
    writeInt(if (includeTotalPrice) 1 else 0)
    if (customerDetails == null) {
      writeInt(0)
    } else {
      writeInt(1)
      customerDetails.writeToParcel(dest, flags)
    }
  }

  class ProposalSettingsCreator : Parcelable.Creator<ProposalSettings> {
    override fun createFromParcel(parcel: Parcel): ProposalSettings {
      val hasBusinessDetails = parcel.readInt() != 0
      val businessDetails = if (hasBusinessDetails) BusinessDetails.CREATOR.createFromParcel(parcel) else null
      val startPrice = parcel.readInt()
      val validity = parcel.readInt()
      // The non-null assertion throws a NullPointerException if the parcel holds a null string
      // here, and the same applies to footerText.
      val currency = parcel.readString()!!
      val includeTax = parcel.readInt() != 0
      val taxRate = parcel.readFloat()
      val footerText = parcel.readString()!!
      val includeTotalPrice = parcel.readInt() != 0
      val hasCustomerDetails = parcel.readInt() != 0
      // CustomerDetails is read through the kotlinx.parcelize creator, to match its own
      // writeToParcel.
      val customerDetails = if (hasCustomerDetails) parcelableCreator<CustomerDetails>().createFromParcel(parcel) else null
      return ProposalSettings(
        businessDetails,
        startPrice,
        validity,
        currency,
        includeTax,
        taxRate,
        footerText,
        includeTotalPrice,
        customerDetails
      )
    }

    override fun newArray(size: Int): Array<ProposalSettings?> = arrayOfNulls<ProposalSettings?>(size)
  }

}
