/*
 * Holds a process-wide initialized flag. markInitialized returns early while CrashGuard reports
 * this class as crashing, and passes any throwable raised while setting the flag to CrashGuard.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

object SdkInitState {
    private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }
    private val initialized = AtomicBoolean(false)
    private val CLASS_NAME = SdkInitState::class.java.toString()

    @JvmStatic
    fun markInitialized() {
        if (CrashGuard.isCrashing(SdkInitState::class.java)) {
            return
        }
        try {
            initialized.set(true)
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, SdkInitState::class.java)
        }
    }
}
