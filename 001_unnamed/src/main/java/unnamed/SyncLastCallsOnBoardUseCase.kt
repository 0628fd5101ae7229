/*
 * Copies recent calls from the device call log into the local call store, or hands them to
 * SyncLocalCallsUseCase when syncLocalCalls is set. The work runs in two passes, one after the
 * other. The first fetches device calls newer than the latest stored call. The second takes the
 * most recent calls up to a limit and keeps only those whose CallInfoId is not yet stored. Each
 * pass logs its errors and swallows them, so the returned Completable completes. Nothing runs
 * unless call-log permission is granted and the sync-state flags allow it.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.UUID

class SyncLastCallsOnBoardUseCase(
    private val localCallsRepository: CallRepository2,
    private val deviceCallsRepository: CallsDataSource,
    private val syncUseCase: SyncUseCase,
    private val simCardManager: SimCardManager,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val queue: CompletableSchedulers,
    private val checkPermissionUseCase: PermissionState,
    private val syncProgress: SyncStatusManager,
    private val syncLocalCallsUseCase: SyncLocalCallsUseCase
) {

    fun syncLastCalls(
        limit: Int = 100,
        force: Boolean = false,
        syncLocalCalls: Boolean = false
    ): Completable {
        // defer reads permission and sync state when the Completable is subscribed, not when
        // syncLastCalls is called, so each new subscription checks them again.
        return Completable.defer { syncLastDevicesCalls(force, limit, syncLocalCalls) }
    }

    private fun syncLastDevicesCalls(
        force: Boolean,
        limit: Int,
        syncLocalCalls: Boolean
    ): Completable {
        // Without call-log permission the method completes at once and no repository is touched.
        if (!hasCallPermission()) {
            ErrorLogger.logInfo("SyncLastCallsOnBoardUseCase", "syncLastDevicesCalls: no permission -> skip")
            return Completable.complete()
        }
        val isSyncing = syncProgress.isSyncingNow()
        val syncLocalCallsFinished = syncProgress.isSyncing
        ErrorLogger.logInfo("SyncLastCallsOnBoardUseCase", "localCallsSynced: $syncLocalCallsFinished")

        // force skips the sync-state check. Otherwise it runs only when isSyncing is true and
        // isSyncingNow() is false.
        return if (force || (syncLocalCallsFinished && !isSyncing)) {
            // The two-pass work goes through queue.apply and is then timed under the "CALLS" tag.
            queue.apply(runSyncLastDevicesCalls(limit, syncLocalCalls)).timeCompletable("CALLS", "syncLastDevicesCalls")
        } else {
            ErrorLogger.logInfo("SyncLastCallsOnBoardUseCase", "syncLastDevicesCalls: no localCallsSynced -> skip")
            Completable.complete()
        }
    }

    private fun runSyncLastDevicesCalls(limit: Int, syncLocalCalls: Boolean): Completable {
        // andThen starts the missing-calls pass only after the date pass completes; because the
        // date pass ends in onErrorComplete, a failure there still lets the second pass run.
        return syncNotSyncedDeviceCallsByDate(syncLocalCalls)
            .andThen(syncNotSyncedMissingCalls(limit, syncLocalCalls))
            .onErrorComplete()
            .doOnComplete {
                ErrorLogger.logDebug("SyncLastCallsOnBoardUseCase", "runSyncLastDevicesCalls : DONE")
            }.timeCompletable("CALLS", "runSyncLastDevicesCalls")
    }

    // A 10-digit value is taken as a Unix time in seconds
    private fun isTimestampSeconds(timestamp: Long): Boolean {
        // The digit count of the decimal string decides the result: any value from 1000000000 to
        // 9999999999 passes, while a 13-digit millisecond value or 0 fails.
        return timestamp.toString().length == 10
    }

    private fun syncNotSyncedMissingCalls(limit: Int, syncLocalCalls: Boolean): Completable {
        // Without syncLocalCalls, matches are made on mapped CallInfo records and saved locally;
        // with it, raw DeviceCallInfo keys are used and the result is uploaded.
        return getNotSyncedDeviceCalls(limit)
            .flatMapCompletable { deviceCalls ->
                if (!syncLocalCalls)
                    saveNotSyncedDeviceCalls(deviceCalls)
                else
                    saveNotSyncedDeviceCallsByRange(deviceCalls)
            }
            .doOnError(SyncMissingErrorLogger)
            .onErrorComplete()
    }

    private fun syncNotSyncedDeviceCallsByDate(syncLocalCalls: Boolean): Completable {
        // The latest stored call sets the lower bound for the device query; an error anywhere in
        // this chain is logged by SyncByDateErrorLogger and swallowed.
        return localCallsRepository.getLatestCall().toMaybe()
            .doOnSubscribe(SyncByDateStartLogger)
            .flatMapSingle { logEntry ->
                getNotSyncedDeviceCallsByDate(logEntry)
            }
            .flatMapCompletable { deviceCalls ->
                if (!syncLocalCalls)
                    saveMappedDeviceCalls(deviceCalls)
                else
                    syncLocalCallsUseCase.uploadDeviceCalls(deviceCalls)
            }
            .doOnError(SyncByDateErrorLogger)
            .onErrorComplete()
            .doOnComplete {
                ErrorLogger.logDebug("SyncLastCallsOnBoardUseCase", "syncNotSyncedDeviceCallsByDate : DONE")
            }
    }

    private fun saveMappedDeviceCalls(deviceCalls: List<DeviceCallInfo>) : Completable {
        // No duplicate check is done here, since the input holds only device calls at least one
        // second newer than the latest stored call; startSync runs only after the insert
        // completes.
        return Single.fromCallable { mapToCallRecords(deviceCalls, true) }
            .flatMapCompletable { callLogEntries ->
                if (callLogEntries.isNotEmpty()) {
                    localCallsRepository.insertCalls(callLogEntries).doOnComplete { startSync() }
                }
                else {
                    Completable.complete()
                }
            }
    }

    private fun saveNotSyncedDeviceCalls(deviceCalls: List<DeviceCallInfo>): Completable {
        return Single.fromCallable {
            // Taken only to log how long mapping took.
            val startTime =  nowMillis()

            // Phones are left unformatted here and formatted later, only for calls found missing,
            // so stored calls are never formatted.
            val callLogEntries = mapToCallRecords(deviceCalls, false)
            ErrorLogger.logInfo("mapDeviceCalls", "mapDeviceCalls: ${callLogEntries.size}:: TOTAL : ${elapsedSince(startTime)}")
            callLogEntries

        }.flatMapCompletable { callLogEntries ->
            if (callLogEntries.isNotEmpty()) {
                // The min and max call dates and the distinct normalized phones limit getCallStats
                // to stored calls that could match this batch.
                val dateMax = callLogEntries.maxOfOrNull { it.callDate } ?: 0L
                val dateMin = callLogEntries.minOfOrNull { it.callDate } ?: 0L
                val phones = callLogEntries.map { it.normalizedPhone }.distinct()
                localCallsRepository.getCallStats(dateMin, dateMax, phones)
                    .map { callInfoIds -> getMissingCalls(callLogEntries, callInfoIds) }
                    .flatMapCompletable { callLogEntries ->
                        ErrorLogger.logInfo("CALLS", "Missing calls: ${callLogEntries.size}")

                        if (callLogEntries.isNotEmpty()) {
                            Single.fromCallable {
                                callLogEntries
                                    .map {
                                        // copy keeps every other field and replaces formattedPhone
                                        // with the helper's formatted number.
                                        it.copy(formattedPhone = phoneNumberHelper.formatNumber(it.phoneNumber))
                                    }
                            }.flatMapCompletable { records -> localCallsRepository.insertCalls(records) }
                                .doOnComplete { startSync() }
                        }
                        else {
                            Completable.complete()
                        }
                    }
            } else {
                Completable.complete()
            }
        }.doOnError(SyncErrorLogger)
            .onErrorCompletable()
            .onErrorComplete()
            .timeCompletable("CALLLOG", "saveNotSyncedDeviceCalls")
    }

    private fun saveNotSyncedDeviceCallsByRange(deviceCalls: List<DeviceCallInfo>): Completable {
        return Single.fromCallable { deviceCalls  }
            .map { filterBlankNumberCalls(it) }
            .flatMapCompletable { calls ->
                if (calls.isNotEmpty()) {
                    // Device dates are turned into seconds to match the stored callDate unit; a
                    // null date counts as 0.
                    val dateMax = TimestampUtils.toSeconds(calls.maxOfOrNull { it.date ?: 0L } ?: 0L)
                    val dateMin = TimestampUtils.toSeconds(calls.minOfOrNull { it.date ?: 0L } ?: 0L)
                    // Phones are reduced to digits so they match the normalizedPhone values that
                    // toCallLogEntry stores.
                    val phones = calls.mapNotNull { it.phone }.map { phoneNumber -> phoneNumberHelper.toDigits(phoneNumber) }.distinct()
                    localCallsRepository.getCallStats(dateMin, dateMax, phones)
                        .map { callInfoIds ->
                            val deviceCallKeys = calls.map { call -> DeviceCallKeyMapper.toKey(call, phoneNumberHelper) }.distinct()
                            val storedIds = callInfoIds.toHashSet()
                            val callIds = deviceCallKeys.filter { key -> key !in storedIds }.toHashSet()
                            val missingDeviceCalls = calls.filter { call -> DeviceCallKeyMapper.toKey(call, phoneNumberHelper) in callIds }
                            // A missing or zero date converts to a value that is not 10 digits
                            // long, so such calls are dropped here.
                            val validCalls = missingDeviceCalls.filter { call ->
                                (call.date ?: 0L)
                                    .let { it -> TimestampUtils.toSeconds(it) }
                                    .takeIf { callDate -> isTimestampSeconds(callDate) } != null
                            }

                            validCalls
                        }
                        .flatMapCompletable { callLogEntries ->
                            ErrorLogger.logInfo("CALLS", "Missing calls: ${callLogEntries.size}")
                            // Missing calls are uploaded through SyncLocalCallsUseCase rather than
                            // inserted, and startSync is not called in this branch.
                            syncLocalCallsUseCase.uploadDeviceCalls(callLogEntries)
                        }
                }
                else {
                    Completable.complete()
                }
            } .doOnError(RangeSaveErrorLogger)
            .onErrorCompletable()
            .onErrorComplete()
            .timeCompletable("CALLLOG", "saveNotSyncedDeviceCalls")
    }

    private fun getMissingCalls(
        deviceCalls: List<CallInfo>,
        callLogEntriesIds: List<CallInfoId>
    ): List<CallInfo> {
        // Example: device calls A, B and C, with only B's key in storage, give the missing set {A,
        // C}. Two device calls that share a key are both kept, because the filter runs over
        // deviceCalls and not over the distinct keys.
        val deviceCallKeys = deviceCalls.map { call -> call.toCallInfoId() }.distinct()
        val storedIds = callLogEntriesIds.toHashSet()
        val migCall = deviceCallKeys.filter { key -> !storedIds.contains(key) }.toHashSet()
        val missingLogs = deviceCalls.filter { it -> it.toCallInfoId() in migCall }
        return missingLogs.filter { isTimestampSeconds(it.callDate) }
    }

    private fun getNotSyncedDeviceCalls(limit: Int): Single<List<DeviceCallInfo>> {
        // getRecentCalls receives limit directly; calls with a null or blank phone are then
        // removed.
        return deviceCallsRepository.getRecentCalls(limit)
            .map { list ->
                filterBlankNumberCalls(list)
            }
    }

    private fun getNotSyncedDeviceCallsByDate(lastCallInfo: CallInfo): Single<List<DeviceCallInfo>> {
        // The stored callDate is converted to milliseconds and 1000 ms is added, so a device call
        // in the same second as the latest stored call is not fetched again.
        val ms = TimestampUtils.toMillis(lastCallInfo.callDate)
        return deviceCallsRepository.getCallsSince(ms + 1000L)
            .map { list ->
                filterBlankNumberCalls(list)
            }.doOnSuccess(DeviceCallsLogger)
    }

    /**
     * DeviceCallsLogger and the other objects below are stateless singleton consumers passed to
     * the doOn operators; they only log.
     */
    object DeviceCallsLogger : Consumer<List<DeviceCallInfo>> {
        override fun accept(t: List<DeviceCallInfo>) {
            ErrorLogger.logDebug(
                "SyncLastCallsOnBoardUseCase",
                "getNotSyncedDeviceCallsByDate: deviceCalls: ${t.size}"
            )
        }
    }

    object SyncByDateStartLogger : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            ErrorLogger.logDebug(
                "SyncLastCallsOnBoardUseCase",
                "syncNotSyncedDeviceCallsByDate: START"
            )
        }
    }

    object SyncByDateErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ErrorLogger.logError(
                "SyncLastCallsOnBoardUseCase",
                "syncNotSyncedDeviceCallsByDate: ERROR: $e"
            )
        }
    }

    object SyncMissingErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ErrorLogger.logError(
                "SyncLastCallsOnBoardUseCase",
                "syncNotSyncedMissing: ERROR: $e"
            )
        }
    }

    object SyncErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ErrorLogger.logException("SyncLastCallsOnBoardUseCase", "Error", e)
        }
    }

    object RangeSaveErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ErrorLogger.logException("SyncLastCallsOnBoardUseCase", "Error", e)
        }
    }

    /**
     * Called after a successful local insert so that newly stored calls reach the full data sync.
     */
    private fun startSync() {
        ErrorLogger.logDebug("SyncLastCallsOnBoardUseCase", "sync")
        syncUseCase.syncAllData()
    }

    /**
     * Removes calls whose phone is null, empty or whitespace only.
     */
    private fun filterBlankNumberCalls(list: List<DeviceCallInfo>) : List<DeviceCallInfo> {
        return list
            .filter { !it.phone.isNullOrBlank() }
    }

    private fun mapToCallRecords(calls: List<DeviceCallInfo>, formatPhone: Boolean): List<CallInfo> {
        // Resolve the SIM card once per phone account id
        val validCalls = calls.filter { it.phone != null }
        // findSimCard is called once for each distinct non-blank account id; a call with a null or
        // blank id finds no map entry and gets no SIM data.
        val uniqueAccountIds = validCalls.mapNotNull { it.phoneAccountId }.filter { it.isNotBlank() }.toSet()
        val simCardMap = uniqueAccountIds.associateWith { accountId -> simCardManager.findSimCard(accountId) }

        return validCalls
            .mapNotNull { call ->
                toCallLogEntry(call, simCardMap[call.phoneAccountId], formatPhone)
            }
    }

    private fun toCallLogEntry(call: DeviceCallInfo, simCard: SimCard?, formatPhone: Boolean): CallInfo? {
        // A call with no phone maps to null, and mapNotNull in mapToCallRecords drops it.
        val phoneNumber = call.phone ?: return null

        // One clock reading serves as both the fallback call date and the sync-status times, so
        // they agree.
        val currentMs = currentTimeMillis()
        // A call with no date is stamped with the current time, in seconds.
        val callTime = TimestampUtils.toSeconds(call.date ?: currentMs)

        return CallInfo(
            name = call.name ?: "",
            phoneNumber = phoneNumber,
            formattedPhone = if (formatPhone) phoneNumberHelper.formatNumber(phoneNumber) else phoneNumber,
            normalizedPhone = phoneNumberHelper.toDigits(phoneNumber),
            uuid = UUID.randomUUID().toString(),
            duration = call.duration ?: 0,
            callDate = callTime,
            callType = call.type,
            thumbnail = call.photo ?: "",
            jobTitle = "",
            callNotShow = false,
            simSubscriptionId = simCard?.subscriptionId,
            simPhone = simCard?.phoneNumber?.let { number -> phoneNumberHelper.toDigits(number) },
            syncStatus = SyncStatus.create(currentMs, currentMs, 0, false)
        )
    }

    /** The identity a stored call is matched by (getCallStats returns these). */
    private fun CallInfo.toCallInfoId() = CallInfoId(normalizedPhone, duration, callType, callDate)

    /**
     * Only call-log permission is checked; the sync-state check happens separately in
     * syncLastDevicesCalls.
     */
    private fun hasCallPermission(): Boolean {
        return checkPermissionUseCase.hasCallLogPermission()
    }
}
