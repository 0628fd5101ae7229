/*
 * Converts business cards between the stored DTO and the domain model in both directions. Text
 * fields are trimmed and blank ones become null, and empty phone, network and opening-hour lists
 * become null. Opening hours change shape on the way: groupOpeningHours builds a per-day map for
 * the model, and flattenOpeningHours turns it back into a list of day slots for the DTO.
 */
package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardDTO
import ai.sync.calls.businesscard.data.local.model.dto.SocialNetworkTypeDTO
import ai.sync.calls.businesscard.data.remote.model.OpeningHoursTimeSlotDC
import android.net.Uri

object BusinessCardMapper {

    /**
     * Blank logo or background strings give a null Uri rather than parsing an empty one, and a
     * null slug becomes an empty string. Websites are trimmed with blank entries dropped, but an
     * empty websites list stays empty instead of becoming null. A social network's type is carried
     * as its enum name.
     */
    fun toModel(card: BusinessCardDTO): BusinessCard {
        return BusinessCard(
            card.uuid,
            card.workspaceId,
            card.token,
            card.mode,
            card.logoUri?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) },
            card.backgroundUri?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) },
            card.slug.orEmpty(),
            card.fullName?.trim().emptyToNull(),
            card.businessName?.trim().emptyToNull(),
            card.jobTitle?.trim().emptyToNull(),
            card.businessDescription,
            card.address?.let { PlaceAddress(it) },
            card.openingHours?.nonEmptyOrNull()?.groupOpeningHours(),
            card.phones?.map { PhoneInfo(it.type, it.number) }.nonEmptyOrNull(),
            card.email?.trim().emptyToNull(),
            card.websites
                ?.mapNotNull { it.trim().emptyToNull() },
            card.networks?.map { SocialNetwork2(it.url, it.type.name) }.nonEmptyOrNull(),
            card.smsMessage?.trim().emptyToNull(),
            card.language,
            card.themeColor,
            card.createdAt,
            card.updatedAt,
            card.isShowWhatsApp
        )
    }

    /**
     * Slots sharing a day are merged with their time ranges kept in input order. For example, two
     * Monday slots holding one and two ranges give Monday mapped to three OpeningHours. Days with
     * no slot get no key.
     */
    fun List<OpeningHoursSlotDto>.groupOpeningHours():
            Map<DayOfWeek, List<OpeningHours>> {
        return groupBy { it.day }
            .mapValues { entry ->
                entry.value
                    .map { item -> item.times }
                    .flatten()
                    .map {
                            time ->
                        OpeningHours(
                            time.startHour,
                            time.startMinute,
                            time.endHour,
                            time.endMinute
                        )
                    }
            }
    }

    /**
     * The address is reduced to its trimmed display name, and each social network type string is
     * parsed with SocialNetworkTypeDTO.fromValue. The slug is passed through without trimming.
     */
    fun toDto(card: BusinessCard): BusinessCardDTO {
        return BusinessCardDTO(
            card.uuid,
            card.workspaceId,
            card.mode,
            card.slug,
            card.token,
            card.fullName?.trim().emptyToNull(),
            card.businessName?.trim().emptyToNull(),
            card.businessDescription?.trim().emptyToNull(),
            card.jobTitle?.trim().emptyToNull(),
            card.address?.displayName?.trim().emptyToNull(),
            card.logoUri?.toString(),
            card.backgroundUri?.toString(),
            card.email?.trim().emptyToNull(),
            card.websites
                ?.mapNotNull { it.trim().emptyToNull() },
            card.smsMessage?.trim().emptyToNull(),
            card.language,
            card.themeColor,
            card.phones?.map { PhoneNumberDTO(it.number, it.type) }.nonEmptyOrNull(),
            card.openingHours?.flattenOpeningHours().nonEmptyOrNull(),
            card.socialNetworks?.map { SocialNetworkDTO(SocialNetworkTypeDTO.fromValue(it.type), it.url) }.nonEmptyOrNull(),
            null,
            card.createdAt,
            card.updatedAt,
            isShowWhatsApp = card.isShowWhatsApp
        )
    }

    /**
     * Each map entry gives exactly one slot, so every day appears once, and a day mapped to an
     * empty list yields a slot with no times.
     */
    fun Map<DayOfWeek, List<OpeningHours>>.flattenOpeningHours():
            List<OpeningHoursSlotDto> {
        return map { entry ->
            val hours = entry.value.map {
                OpeningHoursTimeSlotDC(
                    it.startHour,
                    it.startMinute,
                    it.endHour,
                    it.endMinute
                )
            }
            OpeningHoursSlotDto(entry.key, hours)
        }
    }
}
