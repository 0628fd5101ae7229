package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * Brings the device call log into the app: calls not yet stored are saved as unsynced rows, and
 * the data sync then uploads them.
 */
class SyncLocalCallsUseCase(
    private val localCallsRepository: CallRepository2,
    private val deviceCallsRepository: CallsDataSource,
    private val syncUseCase: SyncUseCase,
    private val simCardManager: SimCardManager,
    private val phoneNumberHelper: PhoneNumberHelper
) {

    /**
     * historical takes the whole device log; otherwise only calls since the newest stored one.
     * With no stored call, default decides: the whole log (true) or nothing (false).
     */
    fun syncLocalCalls(historical: Boolean, default: Boolean): Completable {
        val deviceCalls = if (historical) deviceCallsRepository.getAllCalls()
        else localCallsRepository.getLatestCall()
            .flatMap { deviceCallsRepository.getCallsSince(TimestampUtils.toMillis(it.callDate)) }
            .onErrorResumeNext { if (default) deviceCallsRepository.getAllCalls() else Single.just(emptyList()) }
        return deviceCalls.flatMap(::missingCalls).flatMapCompletable(::uploadDeviceCalls)
    }

    /** The full sync of a restore: the whole device log. */
    fun syncLocalCalls2(): Completable = syncLocalCalls(historical = true, default = true)

    fun uploadDeviceCalls(calls: List<DeviceCallInfo>): Completable {
        val records = calls.mapNotNull(::toCallInfo)
        if (records.isEmpty()) return Completable.complete()
        return localCallsRepository.insertCalls(records).doOnComplete { syncUseCase.syncAllData() }
    }

    private fun missingCalls(calls: List<DeviceCallInfo>): Single<List<DeviceCallInfo>> {
        val withPhone = calls.filter { !it.phone.isNullOrBlank() }
        if (withPhone.isEmpty()) return Single.just(emptyList())
        val dates = withPhone.map { TimestampUtils.toSeconds(it.date ?: 0L) }
        val phones = withPhone.map { phoneNumberHelper.toDigits(it.phone!!) }.distinct()
        return localCallsRepository.getCallStats(dates.min(), dates.max(), phones).map { stored ->
            val storedIds = stored.toHashSet()
            withPhone.filter { DeviceCallKeyMapper.toKey(it, phoneNumberHelper) !in storedIds }
        }
    }

    private fun toCallInfo(call: DeviceCallInfo): CallInfo? {
        val phoneNumber = call.phone ?: return null
        val simCard = call.phoneAccountId?.takeIf { it.isNotBlank() }?.let { simCardManager.findSimCard(it) }
        val now = currentTimeMillis()
        return CallInfo(
            name = call.name ?: "",
            phoneNumber = phoneNumber,
            formattedPhone = phoneNumberHelper.formatNumber(phoneNumber),
            normalizedPhone = phoneNumberHelper.toDigits(phoneNumber),
            uuid = UUID.randomUUID().toString(),
            duration = call.duration ?: 0,
            callDate = TimestampUtils.toSeconds(call.date ?: now),
            callType = call.type,
            thumbnail = call.photo ?: "",
            jobTitle = "",
            callNotShow = false,
            simSubscriptionId = simCard?.subscriptionId,
            simPhone = simCard?.phoneNumber?.let { phoneNumberHelper.toDigits(it) },
            syncStatus = SyncStatus.create(now, now, 0, false)
        )
    }
}
