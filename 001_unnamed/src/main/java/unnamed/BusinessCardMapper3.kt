/*
 * Converts a remote business card response into the app's BusinessCard, and converts a
 * BusinessCard back into a request object. fromResponse uses PREVIEW when the mode is missing or
 * unknown, and turns blank image strings into null. Most list, map and language conversions run
 * inside runCatching, so a bad value becomes null, an empty list or an empty map instead of an
 * exception. Language codes come from one table: outgoing calls read it forward and incoming calls
 * read it inverted. The outgoing object also carries the device's current UTC offset and opening
 * hours sorted by day.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.AppLogger
import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.businesscard.data.Mode
import ai.sync.calls.businesscard.data.remote.model.BusinessCardDC
import ai.sync.calls.businesscard.data.remote.model.BusinessCardResponseDC
import ai.sync.calls.businesscard.data.remote.model.OpeningHoursSlotDC
import ai.sync.calls.businesscard.data.remote.model.OpeningHoursTimeSlotDC
import ai.sync.calls.businesscard.data.remote.model.PhoneDC

import android.graphics.Color

import androidx.core.net.toUri

import java.util.Date
import java.util.TimeZone

object BusinessCardMapper3 {
    fun fromResponse(workspaceId: String, businessCard: BusinessCardResponseDC): BusinessCard {
        val uuid = businessCard.uuid
        val token = businessCard.token
        // Mode.parse returning null, for a missing or unrecognised string, falls back to PREVIEW.
        val mode = Mode.parse(businessCard.mode) ?: Mode.PREVIEW
        // takeIf turns an empty or whitespace-only string into null, so no empty Uri is produced.
        val logoUri = businessCard.logo?.takeIf { it.isNotBlank() }?.toUri()
        val backgroundUri = businessCard.bgImage?.takeIf { it.isNotBlank() }?.toUri()
        val slug = businessCard.slug
        val fullName = businessCard.fullName
        val businessName = businessCard.businessName
        val jobTitle = businessCard.jobTitle
        val businessDescription = businessCard.businessDescription
        val placeAddress = businessCard.address?.let { displayName -> PlaceAddress(displayName) }
        val email = businessCard.email.emptyToNull()
        // The single website field is appended after the list and nulls are dropped. For example,
        // websites null and website "a.com" gives ["a.com"]. Duplicates are kept, and any
        // exception makes the whole value null rather than empty.
        val websites = runCatching { ((businessCard.websites ?: listOf()) + listOf(businessCard.website)).filterNotNull() }.getOrNull()
        val smsMessage = businessCard.smsMessage
        // An unknown backend code, a null code or any exception gives a null language.
        val language = runCatching { mapFromBackendLanguage(businessCard.language) }.getOrNull()
        // This call is outside runCatching, so an unparseable color string throws out of
        // fromResponse.
        val themeColor = Color.parseColor(businessCard.primaryColor)
        val phones = runCatching {
            businessCard.phones.map { phoneDto -> PhoneInfo(phoneDto.type, phoneDto.number) }
        }.getOrNull() ?: listOf()
        val socialNetworks = runCatching {
            businessCard.socialProfiles?.map { socialProfileDto ->
                SocialNetwork2(socialProfileDto.url, socialProfileDto.type)
            } ?: listOf()
        }.getOrNull() ?: listOf()
        // If grouping throws, the card gets an empty map rather than partial hours.
        val openingHours = runCatching {
            groupByDay(businessCard.openingHours ?: listOf())
        }.getOrNull() ?: mapOf()
        val createdAt = businessCard.createdAt
        val updatedAt = businessCard.updatedAt
        val showWhatsApp = businessCard.isShowWhatsApp

        return BusinessCard(
            uuid, workspaceId, token, mode, logoUri, backgroundUri, slug, fullName, businessName, jobTitle, businessDescription,
            placeAddress, openingHours, phones, email, websites, socialNetworks, smsMessage, language, themeColor, createdAt, updatedAt, showWhatsApp
        )
    }

    /**
     * Slots that share a day are merged, with their times kept in input order. For example, MONDAY
     * [9:00-12:00] and MONDAY [13:00-17:00] become one MONDAY entry with both ranges. Days that
     * never appear are absent from the map, not mapped to an empty list.
     */
    private fun groupByDay(openingHours: List<OpeningHoursSlotDC>): Map<DayOfWeek, List<OpeningHours>> = openingHours
        .groupBy { slot -> slot.day }
        .map { (day, slot) -> day to slot.flatMap { slot -> slot.times } }
        .toMap()
        .mapValues { (_, v) -> v.map { time -> OpeningHours(time.startHour, time.startMinute, time.endHour, time.endMinute) } }

    /**
     * Keys are app-side codes and values are backend codes; for example, "pt-BR" is sent as
     * "pt_BR" and "iw" as "he". All values are distinct, so the inverted lookup in
     * mapFromBackendLanguage is one-to-one. The map is rebuilt on every call.
     */
    private fun languageCodeMap(): Map<String, String> = mapOf(
        "en" to "en",
        "nl-NL" to "nl",
        "hi-IN" to "hi",
        "pt-BR" to "pt_BR",
        "pt-PT" to "pt",
        "th-TH" to "th",
        "ar" to "ar",
        "fr" to "fr",
        "it" to "it",
        "ru" to "ru",
        "tr-TR" to "tr",
        "es" to "es",
        "iw" to "he",
        "ja" to "ja",
        "uk" to "uk",
        "de" to "de",
        "zh-CN" to "zh_CN",
        "zh-TW" to "zh_TW",
        "fa-IR" to "fa",
        "ko-KR" to "ko",
    )

    /**
     * getOffset gives the offset in milliseconds at the current instant, daylight saving included,
     * and dividing by 60000 converts it to minutes. For example, UTC+5:30 gives 19800000 / 60000 =
     * 330.
     */
    private fun getUtcOffsetMinutes(): Int = TimeZone.getDefault().getOffset(Date().time) / 60000

    /**
     * Looks the backend code up in the inverted table, so "zh_TW" returns "zh-TW". A null input
     * skips the lookup and the log, and an unmatched code returns null.
     */
    private fun mapFromBackendLanguage(language: String?): String? = language?.let { code ->
        languageCodeMap().invertMap()[code]
            .also { AppLogger.instance.logDebug("LANGUAGE", "mapFromBackEndLanguage : $code -> $it") }
    }

    /**
     * Forward lookup of an app code; codes not in the table are sent as null.
     */
    private fun mapToBackendLanguage(language: String?): String? = language?.let { code ->
        languageCodeMap()[code]
            .also { AppLogger.instance.logDebug("LANGUAGE", "mapToBackendLanguage : $code -> $it") }
    }

    /**
     * The mode comes from the caller, not from the card. The color uses toHex output from its
     * fourth character on, prefixed with '#', and falls back to
     * ColorPickerViewModel.defaultColorInt when the card has no theme color. Blank text fields
     * become null through emptyToNull. Each phone carries its raw number and the number formatted
     * by phoneNumberHelper.
     */
    fun toBusinessCardDC(businessCard: BusinessCard, mode: Mode, phoneNumberHelper: PhoneNumberHelper): BusinessCardDC =
        BusinessCardDC(
            mode = mode,
            logo = businessCard.logoUri?.toString(),
            bgImage = businessCard.backgroundUri?.toString(),
            primaryColor = "#".plus((businessCard.themeColor?.toHex() ?: ColorPickerViewModel.defaultColorInt.toHex()).substring(3)),

            slug = businessCard.slug,

            fullName = businessCard.fullName.emptyToNull(),
            businessName = businessCard.businessName.emptyToNull(),
            jobTitle = businessCard.jobTitle.emptyToNull(),
            businessDescription = businessCard.businessDescription,

            phones = businessCard.phones?.map { PhoneDC(it.number, it.type, phoneNumberHelper.formatNumber(it.number)) },
            email = businessCard.email.emptyToNull(),
            address = businessCard.address?.displayName.emptyToNull(),
            openingHours = businessCard.openingHours?.entries?.map { (k, v) -> OpeningHoursSlotDC(k, v.map { it.toOpeningHoursTimeSlotDC() }) }
                ?.sortedWith(DayOfWeekComparator())?.toMutableList(),

            websites = businessCard.websites?.mapNotNull { it.emptyToNull() },
            socialProfiles = businessCard.socialNetworks?.map { it.url },

            smsMessage = businessCard.smsMessage.emptyToNull(),

            language = mapToBackendLanguage(businessCard.language),

            accountUtcOffset = getUtcOffsetMinutes(),
            isShowWhatsApp = businessCard.isShowWhatsApp,
        )

    private fun OpeningHours.toOpeningHoursTimeSlotDC() = OpeningHoursTimeSlotDC(
        startHour = this.startHour,
        startMinute = this.startMinute,
        endHour = this.endHour,
        endMinute = this.endMinute
    )

    /**
     * Orders slots by the DayOfWeek enum ordinal, so the request lists days in the order the enum
     * declares them, whatever order the map yields.
     */
    private class DayOfWeekComparator : Comparator<OpeningHoursSlotDC> {
        override fun compare(slot1: OpeningHoursSlotDC, slot2: OpeningHoursSlotDC): Int =
            compareValues(slot1.day.ordinal, slot2.day.ordinal)
    }
}
