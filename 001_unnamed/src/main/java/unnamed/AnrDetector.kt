/*
 * Polls on a single background thread for processes that the ActivityManager reports as not
 * responding, and saves an ANR error report when one has this app's uid. Each report carries the
 * main thread's stack trace. Every entry point returns early when handleDisabled says the detector
 * is off. Failures go to handleError instead of reaching the caller.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrDetector {
  private val uid = android.os.Process.myUid()
  private val executor = Executors.newSingleThreadScheduledExecutor()
  /**
   * Holds the stack trace of the last saved report, so one freeze seen across several polls is
   * saved only once.
   */
  private var lastReportedState = ""
  private val checkRunnable = Runnable { checkProcessErrors() }

  @JvmStatic
  fun startMonitoring() {
    if (handleDisabled(AnrDetector::class.java)) return
    try {
      // With a fixed delay, each check starts 500 ms after the previous one finishes, so checks
      // never overlap.
      executor.scheduleWithFixedDelay(
          checkRunnable,
          0,
          500,
          TimeUnit.MILLISECONDS,
      )
    } catch (t: Throwable) {
      handleError(t, AnrDetector::class.java)
    }
  }

  private fun checkProcessErrors() {
    if (handleDisabled(AnrDetector::class.java)) return
    try {
      val am = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      reportAnrIfNeeded(am)
    } catch (ignored: Exception) {
    } catch (t: Throwable) {
      handleError(t, AnrDetector::class.java)
    }
  }

  @JvmStatic
  fun reportAnrIfNeeded(am: ActivityManager?) {
    if (handleDisabled(AnrDetector::class.java) || am == null) return
    try {
      // A null error-state list is treated as empty, so nothing is reported.
      for (errorProcess in am.processesInErrorState ?: emptyList()) {
        if (errorProcess.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
            errorProcess.uid == uid
        ) {
          val mainThread = Looper.getMainLooper().thread
          val stackTrace = StackTraceUtils.getStackTrace(mainThread)
          if (stackTrace != lastReportedState && StackTraceUtils.isReportable(mainThread)) {
            lastReportedState = stackTrace
            ErrorReport.Factory.forAnr(errorProcess.shortMsg, stackTrace).save()
          }
        }
      }
    } catch (t: Throwable) {
      handleError(t, AnrDetector::class.java)
    }
  }
}
