/*
 * A coroutine exception handler that, below Android P, passes a coroutine exception to the thread
 * pre-handler. It gets that pre-handler by reflection, through a static getter on Thread. The
 * getter lookup runs once, and its result, the found method or null, is cached in a volatile
 * field. On P and later, or when no public static getter exists, nothing is done with the
 * exception here.
 */
package unnamed

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class UncaughtExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
  // Holds `this` until the lookup has run, then the found method or null
  @Volatile
  private var _preHandler: Any? = this

  private fun findPreHandler(): Method? {
    // Any value other than the sentinel means the lookup has already run, so a cached null is
    // returned without searching again.
    if (_preHandler !== this) return _preHandler as Method?
    var result: Method? = null
    try {
      val getter = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
      if (Modifier.isPublic(getter.modifiers) && Modifier.isStatic(getter.modifiers)) {
        result = getter
      }
    } catch (e: Throwable) {
      // Ignore
    }
    _preHandler = result
    return result
  }

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return

    // invoke(null) calls the static getter. A result that is not an UncaughtExceptionHandler is
    // ignored.
    val threadCtxHandler = findPreHandler()?.invoke(null)
    (threadCtxHandler as? Thread.UncaughtExceptionHandler)
        ?.uncaughtException(Thread.currentThread(), exception)
  }
}
