/*
 * Models the fields of a contact or business card as a closed set of Parcelable values that can
 * travel through an Android Parcel. Each concrete subtype writes its properties in a fixed order
 * in writeToParcel, and its CREATOR reads them back in that same order, so the two must always
 * change together. Abstract bases group the text-like fields: StringField holds a nullable value,
 * ValueWithOptions adds a selected type and its list of choices, and LinkField also exposes its
 * value as link. The two objects carry no data but still write one int, which their creators read
 * and discard.
 */
package unnamed

import ai.sync.calls.businesscard.data.PhoneType
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Every subtype is declared inside this sealed class, so a when over ContactField can be
 * exhaustive without an else branch.
 */
sealed class ContactField : Parcelable {

    /**
     * Subclasses override value with their own constructor property, so value resolves to the
     * subclass field rather than the one passed up here.
     */
    abstract class StringField(
        open val value: String? // TODO use characters limit ?
    ) : ContactField()

    /**
     * types holds every selectable option for type; it is passed to the superclass, so data class
     * equality and copy ignore it and compare only the subclass constructor properties.
     */
    abstract class ValueWithOptions<T>(
        override val value: String?,
        open val type: T,
        val types: List<T>
    ) : StringField(value)

    /**
     * TextField is a separate branch from StringField, so a check for StringField does not match
     * FullName, BusinessName or the other TextField subtypes.
     */
    abstract class TextField(
        open val value: String? // TODO use characters limit ?
    ) : ContactField()

    /**
     * link is set once from the constructor argument, while subclasses override value as a var; if
     * value is reassigned later, link keeps the original string.
     */
    abstract class LinkField(
        val link: String? // TODO use characters limit ?
    ) : StringField(link)

    object Unspecified : ContactField() {

        /**
         * Zero means the parcel holds no file descriptors; every subtype here returns the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A single int is written so the payload has a fixed size; the creator must consume it
            // to keep the read position aligned for whatever follows.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unspecified> {
            override fun createFromParcel(parcel: Parcel): Unspecified {
                // The int is read and dropped, and the singleton is returned so identity and
                // equality checks against Unspecified still hold after unparceling.
                parcel.readInt()
                return Unspecified
            }

            override fun newArray(size: Int): Array<Unspecified?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same wire layout as Unspecified, but a distinct singleton, so the two stay distinguishable
     * after a round trip.
     */
    object Unknown : ContactField() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only the nullable name is written; writeString and readString carry null through, so
     * FullName(null) round trips as FullName(null).
     */
    data class FullName(
        override val value: String?
    ) : TextField(value) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = FullNameCreator()

            class FullNameCreator : Parcelable.Creator<FullName> {
                override fun createFromParcel(parcel: Parcel) = FullName(parcel.readString())
                override fun newArray(size: Int) = arrayOfNulls<FullName>(size)
            }
        }
    }

    /**
     * The link and its availability are stored separately, and the availability can be unknown
     * (null) as well as true or false.
     */
    data class PersonCardUrl(
        override val value: String? = null,
        val isAvailable: Boolean? = null
    ) : TextField(value) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
            // The nullable Boolean is encoded as a presence flag followed by the value when
            // present: null writes [0], true writes [1, 1], false writes [1, 0].
            if (isAvailable == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt((if (isAvailable) 1 else 0))
            }
        }

        companion object {
            @JvmField
            val CREATOR = PersonCardUrlCreator()

            class PersonCardUrlCreator : Parcelable.Creator<PersonCardUrl> {
                // Arguments are evaluated left to right, so the string is read first, then the
                // flag; the second readInt runs only when the flag is nonzero, which matches the
                // layout written above.
                override fun createFromParcel(parcel: Parcel) =
                    PersonCardUrl(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )

                override fun newArray(size: Int) = arrayOfNulls<PersonCardUrl>(size)
            }
        }
    }

    /**
     * Single nullable string field, parceled the same way as FullName.
     */
    data class BusinessName(
        override val value: String?
    ) : TextField(value) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = BusinessNameCreator()

            class BusinessNameCreator : Parcelable.Creator<BusinessName> {
                override fun createFromParcel(parcel: Parcel) = BusinessName(parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<BusinessName>(size)
            }
        }
    }

    /**
     * Defaults to null, so an empty description can be created without arguments.
     */
    data class BusinessDescription(
        override val value: String? = null
    ) : TextField(value) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = BusinessDescriptionCreator()

            class BusinessDescriptionCreator : Parcelable.Creator<BusinessDescription> {
                override fun createFromParcel(parcel: Parcel) =
                    BusinessDescription(parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<BusinessDescription>(size)
            }
        }
    }

    /**
     * Single nullable string field; null round trips unchanged.
     */
    data class JobTitle(
        override val value: String?
    ) : TextField(value) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = JobTitleCreator()

            class JobTitleCreator : Parcelable.Creator<JobTitle> {
                override fun createFromParcel(parcel: Parcel) =
                    JobTitle(parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<JobTitle>(size)
            }
        }
    }

    /**
     * value is a var, but only value is written; after unparceling, link is rebuilt from value as
     * it was at write time.
     */
    data class SocialNetwork(
        override var value: String? = null
    ) : LinkField(value) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = SocialNetworkCreator()

            class SocialNetworkCreator : Parcelable.Creator<SocialNetwork> {
                override fun createFromParcel(parcel: Parcel) =
                    SocialNetwork(parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<SocialNetwork>(size)
            }
        }
    }

    /**
     * The selected PhoneType and the number are both mutable, while types is fixed to every
     * PhoneType constant at construction.
     */
    data class Phone(
        override var type: PhoneType,
        override var value: String? = null
    ) : ValueWithOptions<PhoneType>(value, type, PhoneType.values().toList()) {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A number is valid only when it has a non-blank character and at most 20 characters in
         * total: "   " fails, and a 21-digit string fails even though it is non-blank.
         */
        val isValid: Boolean
            get() = !value.isNullOrBlank() && value!!.length <= 20

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The enum is written by name rather than ordinal, so reordering PhoneType constants
            // keeps old parcels readable, but renaming one does not.
            dest.writeString(type.name)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = PhoneCreator()

            class PhoneCreator : Parcelable.Creator<Phone> {
                override fun createFromParcel(parcel: Parcel) =
                    Phone(PhoneType.valueOf(parcel.readString()!!), parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Phone>(size)
            }
        }
    }

    /**
     * Email, SMSMessage and Address extend StringField directly rather than TextField, each with
     * one nullable string on the wire.
     */
    data class Email(
        override val value: String? = null
    ) : StringField(value) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = EmailCreator()

            class EmailCreator : Parcelable.Creator<Email> {
                override fun createFromParcel(parcel: Parcel) = Email(parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Email>(size)
            }
        }
    }

    /**
     * Nullable message text, parceled as a single string.
     */
    data class SMSMessage(
        override val value: String? = null
    ) : StringField(value) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = SMSMessageCreator()

            class SMSMessageCreator : Parcelable.Creator<SMSMessage> {
                override fun createFromParcel(parcel: Parcel) = SMSMessage(parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<SMSMessage>(size)
            }
        }
    }

    /**
     * Nullable address text, parceled as a single string.
     */
    data class Address(
        override val value: String? = null
    ) : StringField(value) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = AddressCreator()

            class AddressCreator : Parcelable.Creator<Address> {
                override fun createFromParcel(parcel: Parcel) = Address(parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Address>(size)
            }
        }
    }

    /**
     * Holds preformatted display strings, one per time slot, rather than parsed times.
     */
    data class OpeningHours(
        val displayTimeSlots: List<String>
    ) : ContactField() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeStringList writes the count and then each entry, so an empty list round trips
            // as an empty list.
            dest.writeStringList(displayTimeSlots)
        }

        companion object {
            @JvmField
            val CREATOR = OpeningHoursCreator()

            class OpeningHoursCreator : Parcelable.Creator<OpeningHours> {
                override fun createFromParcel(parcel: Parcel) =
                    OpeningHours(parcel.createStringArrayList()!!)

                override fun newArray(size: Int) = arrayOfNulls<OpeningHours>(size)
            }
        }
    }

    /**
     * Either image may be absent; both default to null.
     */
    data class Logo(
        val logoUri: Uri? = null,
        val backgroundImageUri: Uri? = null
    ) : ContactField() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable writes a null marker for a missing Uri, so each slot round trips
            // independently; the logo comes first and the background second.
            dest.writeParcelable(logoUri, flags)
            dest.writeParcelable(backgroundImageUri, flags)
        }

        companion object {
            @JvmField
            val CREATOR = LogoCreator()

            class LogoCreator : Parcelable.Creator<Logo> {
                override fun createFromParcel(parcel: Parcel) =
                    Logo(
                        parcel.readParcelable(Logo::class.java.classLoader),
                        parcel.readParcelable(Logo::class.java.classLoader)
                    )

                override fun newArray(size: Int) = arrayOfNulls<Logo>(size)
            }
        }
    }

    /**
     * The color is carried as a raw Int next to an optional display name.
     */
    data class ThemeColor(
        val color: Int,
        val colorName: String?
    ) : ContactField() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The int comes first and the nullable name second; the creator reads them in that order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(color)
            dest.writeString(colorName)
        }

        companion object {
            @JvmField
            val CREATOR = ThemeColorCreator()

            class ThemeColorCreator : Parcelable.Creator<ThemeColor> {
                override fun createFromParcel(parcel: Parcel) =
                    ThemeColor(parcel.readInt(), parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<ThemeColor>(size)
            }
        }
    }

    /**
     * Both strings are optional and default to null.
     */
    data class Language(
        val language: String? = null,
        val displayName: String? = null
    ) : ContactField() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * language is written before displayName; swapping either side alone would swap the two
         * values on read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(language)
            dest.writeString(displayName)
        }

        companion object {
            @JvmField
            val CREATOR = LanguageCreator()

            class LanguageCreator : Parcelable.Creator<Language> {
                override fun createFromParcel(parcel: Parcel) =
                    Language(parcel.readString(), parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Language>(size)
            }
        }
    }

    /**
     * The flag is sent as an int because the Boolean is encoded by hand here.
     */
    data class ShowWhatsApp(
        val isShow: Boolean
    ) : ContactField() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isShow) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = ShowWhatsAppCreator()

            class ShowWhatsAppCreator : Parcelable.Creator<ShowWhatsApp> {
                // Any nonzero int reads back as true, and only 0 reads as false.
                override fun createFromParcel(parcel: Parcel) =
                    ShowWhatsApp(parcel.readInt() != 0)

                override fun newArray(size: Int) = arrayOfNulls<ShowWhatsApp>(size)
            }
        }
    }

    /**
     * Same layout and var semantics as SocialNetwork: only value is written, and link is restored
     * from it when unparceled.
     */
    data class PersonUrl(
        override var value: String? = null
    ) : LinkField(value) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = PersonUrlCreator()

            class PersonUrlCreator : Parcelable.Creator<PersonUrl> {
                override fun createFromParcel(parcel: Parcel) =
                    PersonUrl(parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<PersonUrl>(size)
            }
        }
    }
}
