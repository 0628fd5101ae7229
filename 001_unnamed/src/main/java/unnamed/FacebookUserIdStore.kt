/*
 * Keeps an in-memory copy of a user ID that is read once from the default shared preferences under
 * a fixed key. initStore loads it under the write lock and checks initialized a second time, so
 * only one caller reads preferences. initStoreAsync runs that same load on the FacebookSdk
 * executor. getUserId loads on the calling thread, after logging a warning, if no load has
 * finished yet, then returns the cached value under the read lock. Nothing here writes the value
 * back.
 */
package unnamed

import android.preference.PreferenceManager
import java.util.concurrent.locks.ReentrantReadWriteLock

internal object FacebookUserIdStore {
    private val TAG = FacebookUserIdStore::class.java.simpleName
    private val lock = ReentrantReadWriteLock()
    private var userId: String? = null

    @Volatile
    private var initialized = false

    @JvmStatic
    fun getUserId(): String? {
        if (!initialized) {
            io.sentry.android.core.SentryLogcatAdapter.w(
                TAG,
                "initStore should have been called before calling setUserID"
            )
            initStore()
        }
        lock.readLock().lock()
        return try {
            userId
        } finally {
            lock.readLock().unlock()
        }
    }

    /**
     * Reads the user ID from shared preferences on a background thread if it is not
     * loaded yet. It only initializes the user ID in memory and does not save it.
     */
    @JvmStatic
    fun initStoreAsync() {
        if (initialized) {
            return
        }
        com.facebook.FacebookSdk.getExecutor().execute(
            object : Runnable {
                override fun run() {
                    initStore()
                }
            })
    }

    fun initStore() {
        if (initialized) {
            return
        }
        lock.writeLock().lock()
        try {
            if (!initialized) {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    com.facebook.FacebookSdk.getApplicationContext()
                )
                userId = sharedPreferences.getString(USER_ID_KEY, null)
                // Set after userId and inside the write lock, so a reader that sees true also sees
                // the loaded value.
                initialized = true
            }
        } finally {
            lock.writeLock().unlock()
        }
    }

    private const val USER_ID_KEY: String = "com.facebook.appevents.AnalyticsUserIDStore.userID"
}
