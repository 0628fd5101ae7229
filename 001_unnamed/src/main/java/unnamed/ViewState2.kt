/*
 * Holds view state built from logo, card site, business details, contact details and links
 * sections plus an optional SMS message, language and theme color, and parcels itself by hand.
 * hasContent and the two completeness checks are computed from the sections on every read instead
 * of being stored. equals, hashCode and toString cover the eight constructor values and leave out
 * version. writeToParcel and ViewStateCreator must handle the same fields in the same order, with
 * a 0 or 1 marker before the optional theme color.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class ViewState2(
    val logo: LogoViewState = LogoViewState(),
    val cardSite: CardLink = CardLink(),
    val businessDetails: BusinessDetailsViewState = BusinessDetailsViewState(),
    val contactDetails: ContactDetailsViewState = ContactDetailsViewState(),
    val linksDetails: LinksViewState = LinksViewState(),
    var smsMessage: String? = null,
    var language: String? = null,
    var themeColor: ThemeColor? = null,
) : Parcelable {

    /**
     * Not a constructor argument and not written to the parcel, so every instance, including one
     * read back from a parcel, has 12.
     */
    val version = 12

    /**
     * A theme color alone does not count as content; any section with data or a non-null message
     * or language does.
     */
    val hasContent: Boolean get() = cardSite.hasValues()
            || logo.hasAnyImage()
            || businessDetails.hasDetails()
            || contactDetails.shouldShowContactInfo()
            || linksDetails.hasLinks
            || smsMessage != null
            || language != null

    val isContactComplete: Boolean
        get() {
            // Every condition must hold: contact id, enabled site, both names, at least one valid
            // phone and an email.
            return cardSite.contactId != null
                    && cardSite.isEnabled == true
                    && businessDetails.fullName != null
                    && businessDetails.businessName != null
                    && contactDetails.phones.isNotEmpty()
                    && contactDetails.phones.any { it.isValid }
                    && contactDetails.email != null
        }

    val isBusinessComplete: Boolean
        get() {
            // Needs the id and enabled site plus any one of full name, business name, valid phone
            // or email; a state with only an email passes here but fails isContactComplete.
            return cardSite.contactId != null
                    && cardSite.isEnabled == true
                    && (businessDetails.fullName != null || businessDetails.businessName != null
                    || contactDetails.phones.any { it.isValid } || contactDetails.email != null)
        }


    override fun hashCode(): Int {
        var result = logo.hashCode()
        // Each field is folded in with the multiplier 31, and a null nullable field adds 0.
        result = 31 * result + cardSite.hashCode()
        result = 31 * result + businessDetails.hashCode()
        result = 31 * result + contactDetails.hashCode()
        result = 31 * result + linksDetails.hashCode()
        result = 31 * result + (smsMessage?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (themeColor?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewState2) return false

        if (logo != other.logo) return false
        if (cardSite != other.cardSite) return false
        if (businessDetails != other.businessDetails) return false
        if (contactDetails != other.contactDetails) return false
        if (linksDetails != other.linksDetails) return false
        if (smsMessage != other.smsMessage) return false
        if (language != other.language) return false
        if (themeColor != other.themeColor) return false

        return true
    }

    override fun toString(): String {
        return "ViewState(logo=$logo, cardSite=$cardSite, businessDetails=$businessDetails, contactDetails=$contactDetails, linksDetails=$linksDetails, smsMessage=$smsMessage, language=$language, themeColor=$themeColor)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        logo.writeToParcel(dest, flags)
        cardSite.writeToParcel(dest, flags)
        businessDetails.writeToParcel(dest, flags)
        contactDetails.writeToParcel(dest, flags)
        linksDetails.writeToParcel(dest, flags)
        dest.writeString(smsMessage)
        dest.writeString(language)
        // Marker 0 means no theme color; 1 is followed by the theme color's own data.
        when (themeColor) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The non-null assertion is needed because a mutable property cannot be smart-cast
                // after the null check.
                themeColor!!.writeToParcel(dest, flags)
            }
        }
    }

    class ViewStateCreator : Parcelable.Creator<ViewState2> {
        override fun newArray(size: Int): Array<ViewState2?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ViewState2 {
            // Arguments are read positionally in exactly the order writeToParcel writes them, so
            // any reordering there must be mirrored here.
            return ViewState2(
                LogoViewState.CREATOR.createFromParcel(parcel),
                parcelableCreator<CardLink>().createFromParcel(parcel),
                parcelableCreator<BusinessDetailsViewState>().createFromParcel(parcel),
                ContactDetailsViewState.CREATOR.createFromParcel(parcel),
                parcelableCreator<LinksViewState>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // A zero marker means no theme color data follows in the parcel.
                    0 -> null
                    else -> parcelableCreator<ThemeColor>().createFromParcel(parcel)
                }
            )
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ViewState2> = ViewStateCreator()

    }
}
