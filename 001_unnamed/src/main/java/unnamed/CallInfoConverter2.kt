/*
 * Converts call records between the stored CallInfoDTO form and the CallInfo model, and creates a
 * CallInfoDTO from an incoming CallInfoBody. The two model mappings copy fields one to one and
 * differ only in how call type, call date and sync status are held, while fromCallBody fills the
 * fields a body lacks with empty defaults.
 */
package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import java.util.concurrent.TimeUnit

class CallInfoConverter2(
    private val phoneNumberHelper: PhoneNumberHelper,
) {

    /**
     * The stored call type string is parsed with CallType.valueOf, so it must match an enum
     * constant name exactly or an IllegalArgumentException is thrown; the stored date is in
     * seconds and becomes milliseconds, e.g. 90 becomes 90000.
     */
    fun toCallRecord(source: CallInfoDTO): CallInfo = CallInfo(
        uuid = source.uuid,
        thumbnail = source.thumbnail,
        jobTitle = source.jobTitle,
        duration = source.duration,
        name = source.name,
        formattedPhone = source.formattedPhone,
        normalizedPhone = source.normalizedPhone,
        phoneNumber = source.phoneNumber,
        callType = CallType.valueOf(source.callType),
        callDate = TimeUnit.SECONDS.toMillis(source.callDate),
        callNotShow = source.attrNotShow,
        simSubscriptionId = source.simSubscriptionId,
        simPhone = source.simNumber,
        deleted = source.deleted,
        syncStatus = source.syncStatus
    )

    /**
     * Writes callType as the enum name, the form toCallRecord parses back, and flattens the
     * model's timestamps and sync state into a SyncStatusDTO whose code comes from
     * syncStatus.state.code.
     */
    fun toCallInfoDto(source: CallInfo): CallInfoDTO = CallInfoDTO(
        uuid = source.uuid,
        thumbnail = source.thumbnail,
        jobTitle = source.jobTitle,
        duration = source.duration,
        name = source.name,
        attrNotShow = source.callNotShow,
        formattedPhone = source.formattedPhone,
        normalizedPhone = source.normalizedPhone,
        phoneNumber = source.phoneNumber,
        callType = source.callType.name,
        callDate = source.callDate.toSeconds(),
        deleted = source.deleted,
        simNumber = source.simPhone,
        simSubscriptionId = source.simSubscriptionId,
        _syncStatus = SyncStatusDTO(
            createdAt = source.createdAt,
            updatedAt = source.updatedAt,
            isSynced = source.syncStatus.synced,
            syncStatusCode = source.syncStatus.state.code,
        ),
    )

    fun fromCallBody(callBody: CallInfoBody): CallInfoDTO {
        // Read once so createdAt and updatedAt get the same value; isSynced false with code 0
        // marks a fresh record, and callDate is taken from the body as a plain Long with no unit
        // conversion.
        val now = nowMillis()
        return CallInfoDTO(
            uuid = callBody.uuid,
            thumbnail = "",
            jobTitle = "",
            duration = callBody.duration,
            name = "",
            formattedPhone = phoneNumberHelper.formatNumber(callBody.phoneNumber),
            normalizedPhone = callBody.normalizedPhone,
            phoneNumber = callBody.phoneNumber,
            attrNotShow = callBody.attrNotShow,
            callType = callBody.type,
            callDate = callBody.callDate.toLong(),
            deleted = false,
            simNumber = callBody.simPhone,
            simSubscriptionId = callBody.simSubscriptionId,
            _syncStatus = SyncStatusDTO(
                createdAt = now,
                updatedAt = now,
                isSynced = false,
                syncStatusCode = 0,
            ),
        )
    }

}
