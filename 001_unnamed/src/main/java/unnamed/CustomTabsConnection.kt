/*
 * Keeps one Custom Tabs client and one ready session in companion state, shared by every instance
 * and guarded by a single lock. When the service connects, the browser is warmed up, the client is
 * stored and a session is built. mayLaunchUrl reuses or builds that session to prefetch a URL.
 * extractSession returns the session once and clears it, so the next call builds a new one.
 */
package unnamed

import android.content.ComponentName
import android.net.Uri

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

import java.util.concurrent.locks.ReentrantLock

class CustomTabsConnection: CustomTabsServiceConnection() {
    companion object CustomTabsSessionHelper {
        private var client: CustomTabsClient? = null
        private var session: CustomTabsSession? = null
        private val lock = ReentrantLock()

        @JvmStatic
        fun extractSession(): CustomTabsSession? {
            lock.lock()
            return session.also {
                session = null
                lock.unlock()
            }
        }

        @JvmStatic
        fun mayLaunchUrl(url: Uri) {
            createSessionIfNeeded()
            lock.lock()
            session?.mayLaunchUrl(url, null, null)
            lock.unlock()
        }

        private fun createSessionIfNeeded() {
            lock.lock()
            if(session == null) {
                // Until the service connects, client is null, so no session is built and
                // mayLaunchUrl does nothing.
                client?.let {
                    session = it.newSession(null)
                }
            }
            lock.unlock()

        }
    }

    override fun onCustomTabsServiceConnected(name: ComponentName, newClient: CustomTabsClient) {
        newClient.warmup(0L)
        client = newClient
        createSessionIfNeeded()
    }
    override fun onServiceDisconnected(componentName: ComponentName) {
    }

}
