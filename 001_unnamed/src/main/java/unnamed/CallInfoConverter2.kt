package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO

class CallInfoConverter2(
    private val phoneNumberHelper: PhoneNumberHelper,
) {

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
        callDate = source.callDate.toSeconds(),
        isCallNotShow = source.isAttrNotShow,
        simSubscriptionId = source.simSubscriptionId,
        simPhone = source.simNumber,
        isDeleted = source.isDeleted(),
        syncVersion = source.syncStatus
    )

    fun toCallInfoDto(source: CallInfo): CallInfoDTO = CallInfoDTO(
        uuid = source.uuid,
        thumbnail = source.thumbnail,
        jobTitle = source.jobTitle,
        duration = source.duration,
        name = source.name,
        isAttrNotShow = source.isCallNotShow,
        formattedPhone = source.formattedPhone,
        normalizedPhone = source.normalizedPhone,
        phoneNumber = source.phoneNumber,
        callType = source.callType.name,
        callDate = source.callDate.toSeconds(),
        isDeleted = source.isDeleted(),
        simNumber = source.simPhone,
        simSubscriptionId = source.simSubscriptionId,
        syncStatus2 = SyncStatusDTO(
            createdAt = source.createdAt,
            updatedAt = source.updatedAt,
            isSynced = source.syncVersion.isSynced,
            syncOperation = source.syncVersion.state.code,
        ),
    )

    fun fromCallBody(callBody: CallInfoBody): CallInfoDTO {
        // One timestamp feeds both createdAt and updatedAt, so a new record has equal values.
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
            isAttrNotShow = callBody.isAttrNotShow,
            callType = callBody.type,
            callDate = callBody.callDate,
            isDeleted = false,
            simNumber = null,
            simSubscriptionId = callBody.simSubscriptionId,
            syncStatus2 = SyncStatusDTO(
                createdAt = now,
                updatedAt = now,
                isSynced = false,
                syncOperation = 0,
            ),
        )
    }

}
