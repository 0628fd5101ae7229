/*
 * Extension mappers: one turns a CallIdDTO into a CallInfoId, where an unknown callType name makes
 * valueOf throw, and one copies a CallInfoDTO changing only isSynced.
 */
package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO

fun CallIdDTO.toCallInfoIdentity(): CallInfoId = CallInfoId(
        phone = phone,
        duration = duration,
        type = CallType.valueOf(callType),
        date = date,
    )

fun CallInfoDTO.withSyncedFlag(isSynced: Boolean): CallInfoDTO = copy(
    _syncStatus = _syncStatus.copy(isSynced = isSynced)
)
