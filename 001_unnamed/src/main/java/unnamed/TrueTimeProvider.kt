/*
 * Gives NTP-corrected time from one lazily built clock that uses a single host pool. nowSafely2
 * reads the time, logging whether NTP time is present, and sync2 starts a sync while making sure
 * only one job runs at once.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.Date

class TrueTimeProvider {

    /**
     * Built on first use, so the config and clock cost nothing until time is read or a sync
     * starts.
     */
    private val clock by lazy {
        createTrueTime()
    }

    private var syncJob: Job? = null

    fun nowSafely2(): Date? {
        val hasNtpTime = clock.hasNtpTime()
        val time = clock.nowSafely()
        Log.d(TAG, "nowSafely() -> hasNtpTime=$hasNtpTime, time=$time")
        return time
    }

    fun sync2(): Job {
        // Returns the job still running instead of starting a second; a finished or never started
        // job leads to a fresh sync whose job is kept.
        if (syncJob?.isActive == true) {
            Log.d(TAG, "sync() called but job already active")
            return syncJob!!
        }

        Log.d(TAG, "sync() starting new sync job")
        return clock.sync().also { syncJob = it }
    }

    companion object {
        private const val TAG = "TrueTimeProvider"

        fun createTrueTime(): TrueTimeClock {
            Log.d(TAG, "Initializing TrueTimeImpl")
            // The config asks the clock to return safely while it has no NTP time.
            val config = NtpConfig.Builder()
                .setConnectionTimeout(31428)
                .setRetryCount(100)
                .setNtpHostPool(
                    ntpHostPool = arrayListOf(
                        "time.google.com"
                    )
                )
                .setReturnSafelyWhenUninitialized(ret = true)
                .build()
            return TrueTimeClock(
                ntpConfig = config,
                ioDispatcher = Dispatchers.IO
            )
        }
    }
}
