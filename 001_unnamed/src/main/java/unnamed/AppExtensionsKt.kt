/*
 * Extension helpers for views, package and process queries, network checks, a Maybe wrapper and
 * seconds/milliseconds conversion. Most helpers stand alone: isDefaultProcess builds on
 * getCurrentProcessName, isPackageInstalled and isPackageEnabled delegate to the PackageManager
 * helpers below them, and the Maybe helpers build on value and hasValue. Package and process
 * lookups turn expected exceptions into false, null or an empty list rather than rethrowing.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import kotlin.LazyThreadSafetyMode

/**
 * Each default reads the current margin, so callers pass only the sides they change. Views whose
 * params are not MarginLayoutParams are left untouched.
 */
fun View.setMarginsIfChanged(start: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
                 top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                 end: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
                 bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) {
  (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
    if (params.marginStart != start || params.topMargin != top || params.marginEnd != end || params.bottomMargin != bottom) {
      params.setMargins(start, top, end, bottom)
      // Reassigning the same params object makes the view take the new margins and request layout,
      // which is skipped when no side differs.
      layoutParams = params
    }
  }
}

/**
 * Any exception from the query yields false. Null activity info and blank names are dropped first,
 * so a blank packageName never matches.
 */
fun PackageManager.isPackageHandlingIntent(packageName: String, intent: Intent): Boolean {
  return try {
    val resolveInfoList = queryIntentActivities(intent, 0)
    resolveInfoList
        .map { it?.activityInfo?.packageName ?: "" }
        .filter { it.isNotBlank() }
        .contains(packageName)
  } catch (exception: Exception) {
    false
  }
}

fun Context.getCurrentProcessName(): String? {
  // From API 28 the platform answers directly; older versions search the running processes for
  // this pid.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    return Application.getProcessName()
  }

  val context = applicationContext
  val pid = android.os.Process.myPid()

  val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null

  @Suppress("DEPRECATION")
  val processes: List<ActivityManager.RunningAppProcessInfo> =
      try {
        // A null list or a thrown exception becomes empty, so the lookup returns null instead of
        // failing.
        activityManager.runningAppProcesses ?: emptyList()
      } catch (exception: Exception) {
        emptyList()
      }

  return processes.firstOrNull { it.pid == pid }?.processName
}

val FragmentActivity.fragmentEventObservable: Observable<FragmentEvents.FragmentEvent>
  get() = FragmentEvents.observe(this)

val <T : Any> Maybe<T>.hasValue: Boolean
  get() = value != null

val <T : Any> Maybe<T>.value: T?
  get() = get()

/**
 * Matches the exact name or any name containing it, e.g. "com.tormetia.leader.debug" gives true.
 */
val Context.IS_LEADER: Boolean
  get() = packageName == "com.tormetia.leader" ||
      packageName.contains("com.tormetia.leader")

fun Intent.logExtraInfo(): String = ""
fun Intent.logInfo(): String = ""
fun Bundle.logInfo(): String = ""

/**
 * False whenever the name lookup returns null, as well as in processes named differently from the
 * package.
 */
fun Context.isDefaultProcess(): Boolean = getCurrentProcessName() == packageName

fun Context.isPackageInstalled(packageName: String): Boolean = packageManager.hasPackageInfo(packageName)

/**
 * Only NameNotFoundException is caught and mapped to false.
 */
fun PackageManager.hasPackageInfo(packageName: String): Boolean {
  return try {
    getPackageInfo(packageName, 0)
    true
  } catch (e: PackageManager.NameNotFoundException) {
    false
  }
}

fun Context.isPackageEnabled(packageName: String): Boolean = packageManager.hasEnabledApplicationInfo(packageName)

/**
 * Gives the installed app's enabled flag, false when the package is not found.
 */
fun PackageManager.hasEnabledApplicationInfo(packageName: String): Boolean {
  return try {
    getApplicationInfo(packageName, 0).let {
      it.enabled
    }
  } catch (e: PackageManager.NameNotFoundException) {
    false
  }
}

/**
 * Only Wi-Fi and cellular transports count, so an active network on another transport such as
 * Ethernet gives false.
 */
fun Context.isNetworkAvailable(): Boolean {
  val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  val network: Network = connMgr.activeNetwork ?: return false
  // No active network or no capabilities for it also give false.
  val connection = network.let { connMgr.getNetworkCapabilities(it) } ?: return false

  return when {
    connection.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
    connection.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
    else -> false
  }
}

/**
 * When empty, mapper is not called and Maybe.of receives null.
 */
fun <T : Any, R : Any> Maybe<T>.mapMaybe(mapper: (T) -> R): Maybe<R> =
    Maybe.of(value?.let(mapper))

fun <T : Any> asMaybe(any: T?): Maybe<T> = Maybe.of(any)

/**
 * Keeps this when it holds a value, otherwise returns other without checking it.
 */
fun <T : Any> Maybe<T>.orElse(other: Maybe<T>): Maybe<T> = if (hasValue) this else other

/**
 * Multiplying by 1000L widens to Long first, so 3_000_000 seconds gives 3_000_000_000 without Int
 * overflow.
 */
val Int.secondsToMillis: Long
  get() = this * 1000L

val Long.secondsToMillis: Long
  get() = this * 1000L

val Int?.secondsToMillis: Long?
  get() = this?.let { it * 1000L }

/**
 * Integer division truncates, e.g. 1999 ms gives 1 second.
 */
val Long.millisToSeconds: Int
  get() = (this / 1000L).toInt()

val Long?.millisToSeconds: Int?
  get() = this?.let { (it / 1000L).toInt() }
