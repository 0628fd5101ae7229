/*
 * Holds one business card's profile, contact details and display settings, and carries it between
 * Android components by flattening it into a Parcel. writeToParcel writes the fields in a fixed
 * order, and BusinessCardCreator.createFromParcel reads them back in exactly that order, so the
 * two must always change together. Adding, removing or reordering a field on one side only shifts
 * every later read. Nullable composite fields are written as an int flag, 0 for null and 1 for
 * present, followed by their contents. Lists and maps also write their size before their elements.
 */
package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.businesscard.data.Mode
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BusinessCard(
    val uuid: String,
    val workspaceId: String,
    val token: String?,
    val mode: Mode,
    val logoUri: Uri?,
    val backgroundUri: Uri?,
    val slug: String,
    val fullName: String?,
    val businessName: String?,
    val jobTitle: String?,
    val businessDescription: String?,
    val address: PlaceAddress?,
    val openingHours: Map<DayOfWeek, List<OpeningHours>>?,
    val phones: List<PhoneInfo>?,
    val email: String?,
    val websites: List<String>?,

    val socialNetworks: List<SocialNetwork2>?,

    val smsMessage: String?,

    val language: String?,

    val themeColor: Int?,

    val createdAt: Long,
    val updatedAt: Long,

    val isShowWhatsApp: Boolean,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android runtime looks for
         * a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessCard> = BusinessCardCreator()
    }

    class BusinessCardCreator : Parcelable.Creator<BusinessCard> {
        override fun createFromParcel(parcel: Parcel): BusinessCard {
            // Reads in the same sequence writeToParcel writes. A non-null field that comes back
            // null makes its !! throw, and a mode name not found in Mode makes valueOf throw
            // IllegalArgumentException.
            return BusinessCard(
                uuid = parcel.readString()!!,
                workspaceId = parcel.readString()!!,
                token = parcel.readString(),
                mode = Mode.valueOf(parcel.readString()!!),
                logoUri = parcel.readParcelable(BusinessCard::class.java.classLoader),
                backgroundUri = parcel.readParcelable(BusinessCard::class.java.classLoader),
                slug = parcel.readString()!!,
                fullName = parcel.readString(),
                businessName = parcel.readString(),
                jobTitle = parcel.readString(),
                businessDescription = parcel.readString(),
                address = if (parcel.readInt() == 0) null else parcelableCreator<PlaceAddress>().createFromParcel(parcel),
                openingHours = if (parcel.readInt() == 0) null else {
                    // Mirrors the map layout written below: the entry count, then for each entry
                    // the day, its slot count and the slots. For one day with two slots the stream
                    // holds 1, 1, day, 2, slot, slot, and LinkedHashMap keeps the entries in the
                    // order they were written.
                    val size = parcel.readInt()
                    val map = LinkedHashMap<DayOfWeek, MutableList<OpeningHours>>(size)
                    repeat(size) {
                        val day = DayOfWeek.CREATOR.createFromParcel(parcel)
                        val hoursSize = parcel.readInt()
                        val hours = ArrayList<OpeningHours>(hoursSize)
                        repeat(hoursSize) {
                            hours.add(OpeningHours.CREATOR.createFromParcel(parcel))
                        }
                        map[day] = hours
                    }
                    map
                },
                phones = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<PhoneInfo>(size)
                    repeat(size) {
                        list.add(PhoneInfo.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                email = parcel.readString(),
                websites = parcel.createStringArrayList(),
                socialNetworks = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val networks = ArrayList<SocialNetwork2>(size)
                    repeat(size) {
                        networks.add(parcelableCreator<SocialNetwork2>().createFromParcel(parcel))
                    }
                    networks
                },
                smsMessage = parcel.readString(),
                language = parcel.readString(),
                themeColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                createdAt = parcel.readLong(),
                updatedAt = parcel.readLong(),
                isShowWhatsApp = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BusinessCard?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeParcelable records a null Uri itself and readParcelable returns null for it, so logoUri
     * and backgroundUri need no separate flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(workspaceId)
        parcel.writeString(token)
        // The enum travels by its name, so Mode.valueOf on the reading side needs the same
        // constant names.
        parcel.writeString(mode.name)
        parcel.writeParcelable(logoUri, flags)
        parcel.writeParcelable(backgroundUri, flags)
        parcel.writeString(slug)
        parcel.writeString(fullName)
        parcel.writeString(businessName)
        parcel.writeString(jobTitle)
        parcel.writeString(businessDescription)

        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }

        if (openingHours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes out before the entries so the reader can loop a known number of times.
            parcel.writeInt(openingHours.size)
            openingHours.forEach { (day, hours) ->
                day.writeToParcel(parcel, flags)
                parcel.writeInt(hours.size)
                hours.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        if (phones == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(phones.size)
            phones.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeString(email)
        // writeStringList handles null itself and createStringArrayList gives null back, so
        // websites needs no flag.
        parcel.writeStringList(websites)

        if (socialNetworks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(socialNetworks.size)
            socialNetworks.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeString(smsMessage)
        parcel.writeString(language)

        // A plain int cannot carry null, so a flag comes first: a color of 255 is written as 1
        // then 255, and null is written as a lone 0.
        if (themeColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(themeColor)
        }

        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (isShowWhatsApp) 1 else 0)
    }
}
