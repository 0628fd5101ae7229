package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO

fun CallIdDTO.toCallInfoIdentity(): CallInfoId = CallInfoId(
        phoneNumber = phone,
        duration = duration,
        callType = CallType.valueOf(callType),
        callDate = date,
    )

fun CallInfoDTO.withSyncedFlag(isSynced: Boolean): CallInfoDTO = copy(
    syncStatus2 = syncStatus2.copy(isSynced = isSynced)
)
