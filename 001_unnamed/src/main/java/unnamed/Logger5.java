/*
 * A single process-wide logger. Each call is checked against an enabled flag and a numeric level.
 * Debug goes to android.util.Log; info, warn and error go to SentryLogcatAdapter.
 */
package unnamed;

import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;

public class Logger5 {
  public static Logger5 instance = new Logger5();
  /**
   * These fields are volatile, so when one thread changes enabled or logLevel, other threads see
   * it without locking.
   */
  public volatile boolean enabled = true;
  /**
   * The default level 4 lets info, warn and error through but drops debug, which needs a level of
   * 3 or lower. The thresholds follow android.util.Log priorities.
   */
  public volatile int logLevel = 4;

  public static Logger5 getInstance() {
    return instance;
  }

  public int debug(String str, String str2) {
    if (enabled && logLevel <= 3) {
      return Log.d(str, str2);
    }
    // Returns 0 when a message is suppressed, in place of the value the logging call returns.
    return 0;
  }

  public int error(String str, String str2) {
    if (enabled && logLevel <= 6) {
      return SentryLogcatAdapter.e(str, str2);
    }
    return 0;
  }

  public int errorWithThrowable(String str, String str2, Throwable th) {
    if (enabled && logLevel <= 6) {
      return SentryLogcatAdapter.e(str, str2, th);
    }
    return 0;
  }

  public int info(String str, String str2) {
    if (enabled && logLevel <= 4) {
      return SentryLogcatAdapter.i(str, str2);
    }
    return 0;
  }

  public int warn(String str, Throwable th) {
    if (enabled && logLevel <= 5) {
      return SentryLogcatAdapter.w(str, th);
    }
    return 0;
  }
}
