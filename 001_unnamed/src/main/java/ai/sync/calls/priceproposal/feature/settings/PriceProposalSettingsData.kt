/*
 * Carries price proposal settings as a `Parcelable`, so they can be passed in a `Parcel`.
 * `writeToParcel` and `CREATOR` write and read the fields by hand and must keep the same order.
 * `fromSettings` converts stored `PriceProposalSettings` into this form. It turns the currency
 * into a `Currency` and uses `toCustomerDetails` to build a full list of customer detail labels
 * from the contact channels.
 */
package ai.sync.calls.priceproposal.feature.settings

import android.os.Parcel
import android.os.Parcelable
import unnamed.ContactChannels
import unnamed.CustomerDetailType
import unnamed.CustomerDetailsSettings
import unnamed.LabelItem
import unnamed.PriceProposalSettings
import unnamed.createDetails
import java.util.Currency
import java.util.Locale

class PriceProposalSettingsData(
        val startPriceProposalNumber: Int,
        val proposalValidity: Int,
        val currency: Currency,
        val includeTax: Boolean,
        val includeTotalPrice: Boolean,
        val taxRate: Float,
        val footerText: String?,
        val customerDetails: CustomerDetailsSettings
) : Parcelable {

    /**
     * Writes the fields in constructor order, which `createFromParcel` relies on; booleans go in
     * as 1 or 0 and are read back as `!= 0`.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(startPriceProposalNumber)
        parcel.writeInt(proposalValidity)
        // `Currency` is written as a `Serializable` and cast back on read.
        parcel.writeSerializable(currency)
        parcel.writeInt(if (includeTax) 1 else 0)
        parcel.writeInt(if (includeTotalPrice) 1 else 0)
        parcel.writeFloat(taxRate)
        parcel.writeString(footerText)
        // The nested settings are written inline last, so `createFromParcel` reads them last
        // through `CustomerDetailsSettings.CREATOR`.
        customerDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceProposalSettingsData> {
            override fun createFromParcel(parcel: Parcel): PriceProposalSettingsData {
                return PriceProposalSettingsData(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readSerializable() as Currency,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readFloat(),
                        parcel.readString(),
                        CustomerDetailsSettings.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PriceProposalSettingsData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null only for null input. `Currency.getInstance` throws
         * `IllegalArgumentException` for a currency it does not recognize. `createDetails()` is
         * the fallback when `toCustomerDetails` yields null, which happens when `customerDetails`
         * is null.
         */
        fun fromSettings(settings: PriceProposalSettings?): PriceProposalSettingsData? {
            return if (settings != null) {
                PriceProposalSettingsData(
                        startPriceProposalNumber = settings.startPriceProposalNumber,
                        proposalValidity = settings.validity,
                        currency = Currency.getInstance(settings.currency),
                        includeTax = settings.includeTax,
                        includeTotalPrice = settings.includeTotalPrice,
                        taxRate = settings.taxRate,
                        footerText = settings.footerText,
                        customerDetails = settings.customerDetails
                                .toCustomerDetails()
                                ?: createDetails()
                )
            } else {
                null
            }
        }

        /**
         * Yields null only when the receiver is null. Otherwise it keeps channels whose name
         * matches address, phone, email or fax, ignoring case, in their original order. Blank and
         * other names are dropped, and each kept channel is enabled per `isEnabled`, with null
         * counting as false. Every `CustomerDetailType` not yet present is then appended as
         * disabled. Example: channels "Phone" (enabled), "web" and "EMAIL" (`isEnabled` null) give
         * PHONE true, EMAIL false, then every other type false in enum order. Two "phone" channels
         * would both be kept.
         */
        fun ContactChannels?.toCustomerDetails(): CustomerDetailsSettings? {
            val type =
                    this?.let { details ->
                        details.channels.filter { it.name?.isNotBlank() ?: false }
                                .map {
                                    val type = when (it.name?.lowercase(Locale.ROOT)) {
                                        "address" -> CustomerDetailType.ADDRESS
                                        "phone" -> CustomerDetailType.PHONE
                                        "email" -> CustomerDetailType.EMAIL
                                        "fax" -> CustomerDetailType.FAX
                                        else -> null
                                    }
                                    type to it
                                }
                                .filter { it.first != null }
                                .map {
                                    LabelItem(
                                            type = it.first!!,
                                            enabled = it.second.isEnabled ?: false
                                    )
                                }
                    }
            // Collects the enum values absent from the mapped items. With a null receiver every
            // value is absent, but the result is then discarded because `type` is null.
            val notExistTypes = type?.map { it.type }
                    .let { enabledTypes ->
                        CustomerDetailType
                                .values()
                                .filter { enabledTypes?.contains(it) != true }
                    }
            return type?.let {
                        type + notExistTypes.map { LabelItem(it, false) }
                    }?.let(::CustomerDetailsSettings)
        }
    }
}
