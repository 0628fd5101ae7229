/*
 * Holds one business card as a plain class with hand-written equals, hashCode and toString that
 * cover every constructor property. The identity fields uuid, workspaceId and mode cannot be null,
 * and neither can the two timestamps or the WhatsApp flag; every other property may be null. The
 * phone, opening-hours and social-network lists are compared through list equality, so the equals
 * of their element types decides how deep that comparison goes.
 */
package ai.sync.calls.businesscard.data.local.model.dto

import ai.sync.calls.businesscard.data.Mode
import unnamed.OpeningHoursSlotDto
import unnamed.PhoneNumberDTO
import unnamed.SocialNetworkDTO

class BusinessCardDTO(
    val uuid: String,
    val workspaceId: String,
    val mode: Mode,
    val slug: String?,
    val token: String?,
    val fullName: String?,
    val businessName: String?,
    val businessDescription: String?,
    val jobTitle: String?,
    val address: String?,
    val logoUri: String?,
    val backgroundUri: String?,
    val email: String?,
    val websites: List<String>?,
    val smsMessage: String?,
    val language: String?,
    val themeColor: Int?,
    val phones: List<PhoneNumberDTO>?,
    val openingHours: List<OpeningHoursSlotDto>?,
    val networks: List<SocialNetworkDTO>?,
    val pendingAction: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val isShowWhatsApp: Boolean
) {

    /**
     * Two cards are equal only when all 24 properties match. The same reference returns true at
     * once, and null or any other type returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusinessCardDTO) return false
        // Adding, removing or renaming a property requires changing this chain, hashCode and
        // toString together. Otherwise equal cards could hash differently, or a change in one
        // field could be missed.
        return uuid == other.uuid &&
                workspaceId == other.workspaceId &&
                mode == other.mode &&
                slug == other.slug &&
                token == other.token &&
                fullName == other.fullName &&
                businessName == other.businessName &&
                businessDescription == other.businessDescription &&
                jobTitle == other.jobTitle &&
                address == other.address &&
                logoUri == other.logoUri &&
                backgroundUri == other.backgroundUri &&
                email == other.email &&
                websites == other.websites &&
                smsMessage == other.smsMessage &&
                language == other.language &&
                themeColor == other.themeColor &&
                phones == other.phones &&
                openingHours == other.openingHours &&
                networks == other.networks &&
                pendingAction == other.pendingAction &&
                createdAt == other.createdAt &&
                updatedAt == other.updatedAt &&
                isShowWhatsApp == other.isShowWhatsApp
    }

    /**
     * Folds the same 24 properties in declaration order, multiplying the running value by 31
     * before adding each one. Cards that are equal therefore always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // Int multiplication wraps on overflow, so large intermediate values never throw.
        result = 31 * result + workspaceId.hashCode()
        result = 31 * result + mode.hashCode()
        // A null property contributes 0. For example, with a null slug, the new result is just 31
        // times the previous value.
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (fullName?.hashCode() ?: 0)
        result = 31 * result + (businessName?.hashCode() ?: 0)
        result = 31 * result + (businessDescription?.hashCode() ?: 0)
        result = 31 * result + (jobTitle?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (logoUri?.hashCode() ?: 0)
        result = 31 * result + (backgroundUri?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (websites?.hashCode() ?: 0)
        result = 31 * result + (smsMessage?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (themeColor?.hashCode() ?: 0)
        result = 31 * result + (phones?.hashCode() ?: 0)
        result = 31 * result + (openingHours?.hashCode() ?: 0)
        result = 31 * result + (networks?.hashCode() ?: 0)
        result = 31 * result + (pendingAction?.hashCode() ?: 0)
        // Long.hashCode combines the high and low 32 bits of the timestamp, so two different times
        // can still produce the same contribution.
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + isShowWhatsApp.hashCode()
        return result
    }

    /**
     * Prints every property by name in declaration order. Null values print as null, and the lists
     * print through their own toString.
     */
    override fun toString(): String {
        return "BusinessCardDTO(uuid=$uuid, workspaceId=$workspaceId, mode=$mode, slug=$slug, token=$token" +
                ", fullName=$fullName, businessName=$businessName, businessDescription=$businessDescription" +
                ", jobTitle=$jobTitle, address=$address, logoUri=$logoUri, backgroundUri=$backgroundUri" +
                ", email=$email, websites=$websites, smsMessage=$smsMessage, language=$language" +
                ", themeColor=$themeColor, phones=$phones, openingHours=$openingHours, networks=$networks" +
                ", pendingAction=$pendingAction, createdAt=$createdAt, updatedAt=$updatedAt, isShowWhatsApp=$isShowWhatsApp)"
    }
}
