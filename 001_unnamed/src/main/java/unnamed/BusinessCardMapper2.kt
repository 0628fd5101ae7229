/*
 * Converts between the stored BusinessCard model and the editor's ViewState2. createBusinessCard
 * fills the view state from a card and replaces absent lists with empty mutable ones. toCardModel
 * goes the other way: it trims text, drops empty entries and turns empty phone and social lists
 * into null. The site URL is built from the slug with a fixed prefix, and extractSiteSlug strips
 * it back to the slug.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import android.content.Context

fun createBusinessCard(context: Context, card: BusinessCard?, defLanguage: String?): ViewState2? {
    // A null card gives no view state at all.
    if (card == null) {
        return null
    }
    val cardLink = CardLink(buildProfileUrl(card.slug), true)
    val businessDetails = BusinessDetailsViewState(
        fullName = card.fullName,
        businessName = card.businessName,
        jobTitle = card.jobTitle,
        businessDescription = card.businessDescription,
        address = card.address,
        openingHours = normalizeSchedule(card.openingHours)
    )
    val contactDetails = ContactDetailsViewState(
        phones = card.phones.orEmpty().map { ContactField.Phone(it.type, it.number) }.toMutableList(),
        email = card.email,
        isShowWhatsApp = card.isShowWhatsApp
    )
    val logo = LogoViewState(logoUri = card.logoUri, backgroundUri = card.backgroundUri)
    // Null websites become an empty mutable list, matching how phones and social networks are
    // filled.
    val linksDetails = LinksViewState(
        websites = card.websites?.map(ContactField::PersonUrl)?.toMutableList() ?: mutableListOf(),
        socialNetworks = card.socialNetworks.orEmpty().map { ContactField.SocialNetwork(it.url) }.toMutableList()
    )

    // The card's own language wins; defLanguage is used only when it is null.
    return ViewState2(
        logo = logo,
        cardSite = cardLink,
        businessDetails = businessDetails,
        contactDetails = contactDetails,
        linksDetails = linksDetails,
        smsMessage = card.smsMessage,
        language = card.language ?: defLanguage,
        themeColor = createCardColor(context, card.themeColor)
    )
}

fun createCardColor(context: Context, color: Int?): ThemeColor? {
    // A null color gives a null theme; otherwise the int is paired with the name
    // ColorPickerViewModel gives it.
    return color?.let {
        ThemeColor(color, ColorPickerViewModel.colorIntToName(context, color))
    }
}

/**
 * Removes every occurrence of the prefix, so buildProfileUrl("alex") maps back to "alex"; a URL
 * without the prefix comes back unchanged.
 */
fun extractSiteSlug(site: String) = site.replace("https://cards.example/", "")

fun buildProfileUrl(slug: String) = "https://cards.example/$slug"

fun ViewState2.toCardModel(
    uuid: String,
    workspaceId: String,
    token: String? = null,
    mode: Mode = Mode.PREVIEW,
    checkMandatoryFields: Boolean = false,
    createdAt: Long,
    updatedAt: Long
): BusinessCard? {
    // With checkMandatoryFields set, an incomplete contact section yields no card instead of a
    // partial one.
    if (checkMandatoryFields && !isContactComplete) {
        return null
    }

    // An empty hours map is stored as null.
    val openingHours = toOpeningHoursMap(businessDetails.openingHours)
        .takeIf { it?.isEmpty() != true }

    // A null site URL gives an empty slug. Text fields are trimmed first so emptyToNull sees
    // whitespace-only input as empty. Phones keep only isValid entries, and the !! relies on those
    // carrying a value. Websites drop null values but stay a possibly empty list, while phones and
    // social networks with nothing left become null. Each social link is typed by findSiteByLink,
    // falling back to Other.
    return BusinessCard(
        uuid = uuid,
        workspaceId = workspaceId,
        token = token,
        mode = mode,
        logoUri = logo.logoUri,
        backgroundUri = logo.backgroundUri,
        slug = extractSiteSlug(cardSite.url.orEmpty()),
        fullName = businessDetails.fullName?.trim().emptyToNull(),
        businessName = businessDetails.businessName?.trim().emptyToNull(),
        jobTitle = businessDetails.jobTitle?.trim().emptyToNull(),
        businessDescription = businessDetails.businessDescription?.trim().emptyToNull(),
        address = businessDetails.address,
        openingHours = openingHours,
        phones = contactDetails.phones.filter { it.isValid }
            .map { PhoneInfo(it.type, it.value!!) }.nonEmptyOrNull(),
        email = contactDetails.email?.trim().emptyToNull(),
        websites = linksDetails.websites.mapNotNull { it.value },
        socialNetworks = linksDetails.socialNetworks.filterNot { it.value.isNullOrBlank() }
            .map { SocialNetwork2(it.value!!, findSiteByLink(it.value!!)?.name ?: UrlType.Other.name) }
            .nonEmptyOrNull(),
        smsMessage = smsMessage,
        language = language,
        themeColor = themeColor?.color,
        createdAt = createdAt,
        updatedAt = updatedAt,
        isShowWhatsApp = contactDetails.isShowWhatsApp
    )
}

/**
 * Same as toCardModel, with mode forced to PREVIEW and no token.
 */
fun ViewState2.toCardModelPreview(
    uuid: String,
    workspaceId: String,
    checkMandatoryFields: Boolean = false,
    createdAt: Long,
    updatedAt: Long
): BusinessCard? {
    return toCardModel(
        uuid,
        workspaceId,
        checkMandatoryFields = checkMandatoryFields,
        mode = Mode.PREVIEW,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}
