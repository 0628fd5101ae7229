package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * Each query emits one list and completes. It does not keep reporting calls made later.
 */
interface CallsDataSource {

    /**
     * Get all calls.
     */
    fun getAllCalls(): Single<List<DeviceCallInfo>>

    /**
     * Get calls from a specific phone number.
     */
    fun getCallsByPhone(phone: String, limit: Int): Single<List<DeviceCallInfo>>

    /**
     * Get recent calls with a limit.
     */
    fun getRecentCalls(limit: Int): Single<List<DeviceCallInfo>>

    /**
     * Get calls since a given date.
     */
    fun getCallsSince(date: Long): Single<List<DeviceCallInfo>>
}
