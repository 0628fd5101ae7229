/*
 * Holds a contact's phones, emails, URLs, addresses and events and moves them across Android
 * Parcels. Each nested item type writes its own fields in a fixed order, and its CREATOR reads
 * them back in that same order. The outer writeToParcel writes each list as a count followed by
 * that many items, and ContactExtendedDataCreator reads the five lists back in the same sequence.
 * A Parcel has no field markers, so any change to a writer must be matched in its reader. equals,
 * hashCode and toString are written out by hand over the same five lists.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ContactExtendedData(
    val phones: List<Phone>,
    val emails: List<Email>,
    val urls: List<Url>,
    val address: List<Address>,
    val events: List<Event>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is five blocks (phones, emails, urls, address, events), each an Int count
     * followed by its items; items go through their own writeToParcel rather than writeParcelable,
     * so no class name is stored and the reader must call the matching CREATOR directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(phones.size)
        for (phone in phones) {
            phone.writeToParcel(parcel, flags)
        }
        parcel.writeInt(emails.size)
        for (email in emails) {
            email.writeToParcel(parcel, flags)
        }
        parcel.writeInt(urls.size)
        for (url in urls) {
            url.writeToParcel(parcel, flags)
        }
        parcel.writeInt(address.size)
        for (item in address) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(events.size)
        for (event in events) {
            event.writeToParcel(parcel, flags)
        }
    }

    /**
     * Open base for the nested item types so they can be handled through one supertype; it carries
     * no state of its own.
     */
    open class ContactItem

    data class Address(val type: AddressType, val address: String) : ContactItem(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum is stored by its name, so renaming or removing a constant makes previously
            // written data fail in valueOf on read.
            parcel.writeString(type.name)
            parcel.writeString(address)
        }

        class AddressCreator : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                // Reads type then text, the order written above; a null string throws at !!, and a
                // name with no matching constant makes valueOf throw IllegalArgumentException.
                return Address(AddressType.valueOf(parcel.readString()!!), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Address> = AddressCreator()
        }
    }

    data class CustomFieldItem(
        val customField: CustomField3,
        val customFieldValue: CustomFieldValueDto2
    ) : ContactItem(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The field goes first and the value second, with no length or marker between them, so
            // CustomFieldItemCreator must read them in exactly that order.
            customField.writeToParcel(parcel, flags)
            customFieldValue.writeToParcel(parcel, flags)
        }

        class CustomFieldItemCreator : Parcelable.Creator<CustomFieldItem> {
            override fun createFromParcel(parcel: Parcel): CustomFieldItem {
                return CustomFieldItem(
                    CustomField3.CREATOR.createFromParcel(parcel),
                    CustomFieldValueDto2.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CustomFieldItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CustomFieldItem> = CustomFieldItemCreator()
        }
    }

    data class Email(val address: String) : ContactItem(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
        }

        class EmailCreator : Parcelable.Creator<Email> {
            override fun createFromParcel(parcel: Parcel): Email {
                return Email(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Email?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Email> = EmailCreator()
        }
    }

    data class Event(val type: AnalyticsEvent, val day: Int, val month: Int, val year: Int) :
        ContactItem(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Unlike the enum fields elsewhere, this type is written with writeParcelable, which
            // also stores its class name, so the read side must use readParcelable with a class
            // loader.
            parcel.writeParcelable(type, flags)
            parcel.writeInt(day)
            parcel.writeInt(month)
            parcel.writeInt(year)
        }

        class EventCreator : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                // The class loader of Event is passed so the stored class of type can be resolved,
                // and a null result throws at !!; day, month and year then follow as three Ints in
                // write order.
                return Event(
                    parcel.readParcelable(Event::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Event> = EventCreator()
        }
    }

    data class Phone(
        val type: PhoneType2,
        val phone: String,
        val normalizedPhoneNumber: String,
        val isAddressBookNumber: Boolean = false
    ) : ContactItem(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type.name)
            parcel.writeString(phone)
            parcel.writeString(normalizedPhoneNumber)
            // The Boolean travels as an Int, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            parcel.writeInt(if (isAddressBookNumber) 1 else 0)
        }

        class PhoneCreator : Parcelable.Creator<Phone> {
            override fun createFromParcel(parcel: Parcel): Phone {
                // Fields come back as type name, raw phone, normalized phone, then flag; the
                // default false for isAddressBookNumber never applies here because the flag is
                // always read.
                return Phone(
                    PhoneType2.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Phone?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Phone> = PhoneCreator()
        }
    }

    data class PhoneWithWhatsApp(val phone: Phone, val whatsAppInstalled: Boolean) :
        ContactItem(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The nested Phone is written inline with its four fields and then the WhatsApp flag,
            // so reading calls Phone.CREATOR first and one readInt after.
            phone.writeToParcel(parcel, flags)
            parcel.writeInt(if (whatsAppInstalled) 1 else 0)
        }

        class PhoneWithWhatsAppCreator : Parcelable.Creator<PhoneWithWhatsApp> {
            override fun createFromParcel(parcel: Parcel): PhoneWithWhatsApp {
                return PhoneWithWhatsApp(
                    Phone.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PhoneWithWhatsApp?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PhoneWithWhatsApp> = PhoneWithWhatsAppCreator()
        }
    }

    data class Url(val url: String) : ContactItem(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        class UrlCreator : Parcelable.Creator<Url> {
            override fun createFromParcel(parcel: Parcel): Url {
                return Url(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Url?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Url> = UrlCreator()
        }
    }

    /**
     * The output has the usual data class form, e.g. ContactExtendedData(phones=[], emails=[],
     * urls=[], address=[], events=[]) for empty().
     */
    override fun toString(): String {
        return "ContactExtendedData(phones=" + phones + ", emails=" + emails + ", urls=" + urls + ", address=" + address + ", events=" + events + ")"
    }

    override fun hashCode(): Int {
        // Combines the five list hashes with multiplier 31 in field order; for empty() each list
        // hashes to 1, giving ((1*31+1)*31+1)*31 = 30783, then (30783+1)*31 = 954304, plus 1 =
        // 954305.
        var result = ((((((phones?.hashCode() ?: 0) * 31) + (emails?.hashCode()
            ?: 0)) * 31) + (urls?.hashCode() ?: 0)) * 31)
        result = ((result + (address?.hashCode() ?: 0)) * 31)
        return result + (events?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an object of any other class is never equal, even
        // if it holds the same lists.
        if (other == null || javaClass != other.javaClass) return false
        // After the class check this cast cannot fail; the lists are then compared with their own
        // equals, element by element, in field order.
        val equals = other as ContactExtendedData?

        if (phones != equals!!.phones) return false
        if (emails != equals.emails) return false
        if (urls != equals.urls) return false
        if (address != equals.address) return false
        return events == equals.events
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactExtendedData> = ContactExtendedDataCreator()
        /**
         * Builds an instance with all five lists empty; parcelling it writes five zero counts.
         */
        fun empty(): ContactExtendedData {
            return ContactExtendedData(
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList()
            )
        }
    }

    class ContactExtendedDataCreator : Parcelable.Creator<ContactExtendedData> {
        override fun createFromParcel(parcel: Parcel): ContactExtendedData {
            // Each count sizes its ArrayList up front; a count of 0 yields an empty list, and a
            // negative count from a malformed Parcel makes the ArrayList constructor throw
            // IllegalArgumentException.
            val readInt = parcel.readInt()
            val arrayList = ArrayList<Phone>(readInt)
            for (i in 0 until readInt) {
                arrayList.add(Phone.CREATOR.createFromParcel(parcel))
            }
            // Lists are read in the same order writeToParcel writes them; swapping any two blocks
            // would make each CREATOR read another type's fields.
            val readInt2 = parcel.readInt()
            val arrayList2 = ArrayList<Email>(readInt2)
            for (i2 in 0 until readInt2) {
                arrayList2.add(Email.CREATOR.createFromParcel(parcel))
            }
            val readInt3 = parcel.readInt()
            val arrayList3 = ArrayList<Url>(readInt3)
            for (i3 in 0 until readInt3) {
                arrayList3.add(Url.CREATOR.createFromParcel(parcel))
            }
            val readInt4 = parcel.readInt()
            val arrayList4 = ArrayList<Address>(readInt4)
            for (i4 in 0 until readInt4) {
                arrayList4.add(Address.CREATOR.createFromParcel(parcel))
            }
            val readInt5 = parcel.readInt()
            val arrayList5 = ArrayList<Event>(readInt5)
            for (i5 in 0 until readInt5) {
                arrayList5.add(Event.CREATOR.createFromParcel(parcel))
            }
            return ContactExtendedData(arrayList, arrayList2, arrayList3, arrayList4, arrayList5)
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires when
         * unparcelling arrays.
         */
        override fun newArray(size: Int): Array<ContactExtendedData?> {
            return arrayOfNulls(size)
        }
    }
}
