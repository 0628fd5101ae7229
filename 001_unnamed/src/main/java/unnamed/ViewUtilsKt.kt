/*
 * Kotlin extension and top-level helpers for Android: system service accessors, toasts and
 * dialogs, span-based text styling, lifecycle-aware deferred actions, display and locale queries,
 * picture-in-picture checks and content query arguments. The deferred-action helpers work
 * together. runWhenResumed and runWhenTagReady either run an action at once or subscribe to an
 * event stream. completeWhen or completeWhenRouteEvent, through FunctionPredicate, turns that
 * stream into a Completable that finishes on the first matching event. None of the helpers keeps
 * state of its own between calls. Each deferred call returns a Disposable for the caller to hold,
 * or null when the action already ran.
 */
package unnamed

import ai.sync.calls.log.ErrorLogUtil
import android.app.Activity
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.app.role.RoleManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.telecom.TelecomManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

val Context.telecomManager: TelecomManager
    get() = getSystemService(Context.TELECOM_SERVICE) as TelecomManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * Passing the parent with attachToRoot false lets the parent's layout params apply while leaving
 * the view unattached, so the caller must add it itself.
 */
fun ViewGroup.inflateView(res: Int): View {
    return context.inflater.inflate(res, this, false)
}

/**
 * Only chooses between the fadeIn and fadeOut helpers; duration and listener are passed through
 * unchanged, with 300 as the default duration.
 */
fun View.animateVisibility(fadeIn: Boolean, duration: Int = 300, listener: AnimationEndListener? = null) {
    if (fadeIn)
        fadeIn(this, duration, listener = listener)
    else
        fadeOut(this, duration, listener = listener)
}

val Context.workManager: WorkManager
    get() = WorkManager.getInstance(this)

/**
 * A null token makes the handler drop every pending callback and message it holds, not only those
 * matching a token.
 */
inline fun Handler.removeAllCallbacks() {
    removeCallbacksAndMessages(null)
}

/**
 * Wraps the range start until end in a ClickableSpan that forwards clicks to clickAction and
 * restyles the text each time it is drawn.
 */
fun SpannableStringBuilder.setClickableSpan(
        context: Context, start: Int, end: Int, color: Int,
        underline: Boolean, clickAction: (View) -> Unit
) {
    setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickAction(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underline
                    // color is looked up as a color resource id through resources, not used as a
                    // packed ARGB value.
                    ds.color = context.resources.getColor(color)
                }
            },
            start, end, 0
    )
}

/**
 * An empty message shows nothing and returns null; otherwise the toast is built on the application
 * context, shown, and returned so the caller can cancel it.
 */
fun Context.showToast(mes: String, duration: Int = Toast.LENGTH_SHORT): Toast? {
    if (mes.isNotEmpty()) {
        return Toast.makeText(applicationContext, mes, duration).apply {
            show()
        }
    }
    return null
}

// Hides the view for the all-zero placeholder value and shows it for anything else
inline fun TextView.setVisibleUnlessPlaceholder(text: String?) {
    if (text == "00000000000000000000") {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
}

fun alwaysTrue() = true

// Moving an uninitialized registry straight to DESTROYED is skipped when handleInit is set
fun LifecycleRegistry.setStateSafely(state: Lifecycle.State, handleInit: Boolean = true) {
    // Any other transition is assigned directly; only this one case is logged and ignored, leaving
    // the registry in INITIALIZED.
    if (handleInit && currentState == Lifecycle.State.INITIALIZED && state == Lifecycle.State.DESTROYED) {
        ErrorLogUtil.logError("Move", "No event down from :  $currentState")
        return
    }
    currentState = state
}

fun LifecycleOwner.isCreated(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

fun LifecycleOwner.isResumed(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

// Runs the action right away when resumed, otherwise once the next ON_RESUME event arrives
fun LifecycleOwner.runWhenResumed(
        lifecycle: Observable<Lifecycle.Event> = lifecycleEvents(),
        action: () -> Unit
): Disposable? {
    // When already resumed the action runs synchronously and null is returned, so there is nothing
    // to dispose; otherwise the caller owns the returned subscription and can dispose it to cancel
    // the pending action.
    return if (isResumed()) {
        action()
        null
    } else {
        lifecycle.completeOnResume().subscribeComplete {
            action()
        }
    }
}

fun Fragment.lifecycleEvents(): Observable<Lifecycle.Event> = LifecycleEvents.lifecycleEvents(this)

fun LifecycleOwner.lifecycleEvents(): Observable<Lifecycle.Event> = LifecycleEvents.lifecycleEvents(this)

fun Observable<Lifecycle.Event>.completeOnResume(): Completable {
    return completeWhen(Lifecycle.Event::isResumeEvent)
}

// Completes on the first event that matches the filter
fun Observable<Lifecycle.Event>.completeWhen(filter: (Lifecycle.Event) -> Boolean): Completable {
    // take(1) completes the stream right after the first match and ignoreElements drops the event
    // itself. If the source completes without a match, the Completable completes too, and errors
    // pass through.
    return this.filter(FunctionPredicate(filter))
            .take(1)
            .ignoreElements()
}

fun Lifecycle.Event.isResumeEvent() = this == Lifecycle.Event.ON_RESUME

/**
 * Builds one line per list item and gives each line its own leading-margin bullet span; dp
 * arguments are converted to pixels and truncated to whole pixels.
 */
fun TextView.setBulletList(
        list: List<String>,
        radius: Int = 6,
        gapWidth: Int = 8,
        lineSpacingExtra: Int = 12,
        @ColorInt color: Int = ContextCompat.getColor(context, R.color.colorPrimary),
        createBulletSpan: () -> BulletLeadingMarginSpan = {
            val radiusPx = context.dpToPxFloat(radius.toFloat()).toInt()
            val gapWidthPx = context.dpToPxFloat(gapWidth.toFloat()).toInt()
            val lineSpacingExtraPx = context.dpToPxFloat(lineSpacingExtra.toFloat()).toInt()
            BulletLeadingMarginSpan(gapWidthPx, radiusPx, color, true, lineSpacingExtraPx)
        }
): TextView {
    val builder = SpannableStringBuilder()
    // createBulletSpan runs once per item because setting the same span object again would move it
    // rather than add a second bullet. For ["a", "bc"] the text becomes "a\nbc" with spans over 0
    // until 2 and 2 until 4. The last item gets no trailing newline, and an empty list yields
    // empty text.
    list.forEachIndexed { index, text ->
        val span = createBulletSpan()
        val start = builder.length
        builder.append(text)
        if (index != list.size - 1) builder.append("\n")
        builder.setSpan(
                span,
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    setText(SpannedString(builder))
    return this
}

fun TextView.setBulletText(
        value: String,
        radius: Int,
        gapWidth: Int,
        lineSpacingExtra: Int,
        color: Int
): TextView {
    // color is passed positionally into the ColorInt parameter, so it must already be a resolved
    // color, and the default span factory is used.
    return setBulletList(listOf(value), radius, gapWidth, lineSpacingExtra, color)
}

/**
 * Returns a subList view of the first maxLength items when maxLength lies within 0..size. A
 * negative or too-large value returns the whole list. For a list of 5, takeFirst(3) gives 3 items,
 * while takeFirst(7) and takeFirst(-1) give all 5.
 */
fun <T> List<T>.takeFirst(maxLength: Int) = if (maxLength in 0..size) subList(0, maxLength) else this

fun View.getViewContext(): Context = context


fun Context.getColor2(@ColorRes colorResId: Int): Int {
    return ContextCompat.getColor(this, colorResId)
}

/**
 * Resolves the color resource once and applies it both to the text and, with SRC_IN, to each
 * compound drawable. SRC_IN keeps each drawable's shape and alpha but replaces its colors.
 */
fun TextView.setTextColorAndDrawableTint(@ColorRes colorRes: Int) {
    val textColor = ContextCompat.getColor(context, colorRes)

    setTextColor(textColor)

    val drawables = compoundDrawables

    // compoundDrawables holds four slots (start or left, top, end or right, bottom), and empty
    // slots are null, hence the filter.
    drawables
            .filterNotNull()
            .forEach { drawable ->
                drawable.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            }
}

/**
 * Both buttons dismiss the dialog as standard AlertDialog behaviour, after calling their callback
 * with it; the default callbacks do nothing.
 */
fun showConfirmDialog(
        context: Context,
        @StringRes textId: Int,
        @StringRes positiveTextId: Int = R.string.yes,
        @StringRes negativeTextId: Int = R.string.cancel_action,
        onPositive: (DialogInterface) -> Unit = {},
        onNegative: (DialogInterface) -> Unit = {}
) {
    val builder = AlertDialog.Builder(context)
    builder.setMessage(textId)
    builder.setPositiveButton(positiveTextId) { dialog, _ -> onPositive(dialog) }
    builder.setNegativeButton(negativeTextId) { dialog, _ -> onNegative(dialog) }
    builder.show()
}

/**
 * Masks uiMode down to its night bits so other mode flags in the same integer do not affect the
 * comparison.
 */
fun Context.isDarkMode() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
fun Locale.getLocaleDisplayName(): String = this.getDisplayName(this)

/**
 * Index 0 is the top-priority locale of the configuration's locale list.
 */
val Configuration.currentLocale: Locale
    get() = locales[0]

val Context.locale: Locale get() = resources.configuration.currentLocale
inline val Context.isRtl: Boolean get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

fun View.setBackgroundTintRes(@ColorRes colorResId: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorResId)))
}

fun View.setBackgroundTint(@ColorInt color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

inline val Context.portrait: Boolean get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
fun isQOrNewer(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

inline val Context.notificationManagerCompat: NotificationManagerCompat get() = NotificationManagerCompat.from(this)
inline val Context.isDefaultDialer: Boolean
    get() {
        // From Android Q the dialer role must be both available and held by this app. Earlier
        // versions compare the system's default dialer package with this package name.
        return if (isQOrNewer()) {
            val roleManager = getSystemService(RoleManager::class.java)!!
            roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && roleManager.isRoleHeld(RoleManager.ROLE_DIALER)
        } else {
            telecomManager.defaultDialerPackage == packageName
        }

    }

/**
 * getRealSize includes system decorations such as bars, whereas screenSize below reports the
 * display metrics, which can exclude them, so the two can differ.
 */
val Context.realScreenSize: Point
    get() {
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point
    }

val Context.screenSize: Point
    get() {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

/**
 * applyDimension multiplies by the display density and toInt truncates, so 10 dp at density 2.75
 * gives 27.5 and then 27.
 */
fun Context.dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

fun Context.isAutoTime(): Boolean {
    // A value of 1 means automatic time is on. Any failure to read the setting is logged, and the
    // return inside catch exits the function with false.
    val autoTime = try {
        Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME)
    } catch (e: Exception) {
        ErrorLogUtil.logException("Error", "Error:", e)
        return false
    }
    return autoTime == 1
}

fun Context.getLocalizedString(locale: Locale, @StringRes resId: Int): String {
    log(LogLevel2.LOCALIZE, { "getLocaleString $locale " })
    // Copies the configuration so the context's own configuration is left unchanged. The resource
    // is then read through a derived context that carries only the new locale; toString drops any
    // styling from getText.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    val newContext = createConfigurationContext(configuration)
    return newContext.getText(resId).toString()
}

fun Context.getLocalizedFormattedString(locale: Locale, @StringRes resId: Int, vararg formatArgs: Any): String {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    val newContext = createConfigurationContext(configuration)
    return newContext.getString(resId, *formatArgs).toString()
}

/**
 * Builds the Bundle form of query arguments; the keys are the string values of ContentResolver's
 * QUERY_ARG constants for selection, selection args, sort order, offset and limit. A null
 * parameter leaves its key out entirely rather than storing null.
 */
fun createQueryArgs(
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        offset: Int?,
        limit: Int?
): Bundle {
    val bundle = Bundle()
    if (selection != null) {
        bundle.putString("android:query-arg-sql-selection", selection)
    }
    if (selectionArgs != null) {
        bundle.putStringArray("android:query-arg-sql-selection-args", selectionArgs)
    }
    if (sortOrder != null) {
        bundle.putString("android:query-arg-sql-sort-order", sortOrder)
    }
    if (offset != null) {
        bundle.putInt("android:query-arg-offset", offset)
    }
    if (limit != null) {
        bundle.putInt("android:query-arg-limit", limit)
    }
    return bundle
}

// Starts the activity as a fresh task that is kept out of the recents screen
fun Intent.withClearTaskFlags(): Intent {
    // CLEAR_TASK only takes effect together with NEW_TASK, finishing any activities already in the
    // target task before the new one starts.
    return addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
}

/**
 * Every access builds a new Observable. isNetworkAvailable is read when the getter runs and
 * emitted first, followed by NetworkMonitor's updates.
 */
val Context.isOnline: Observable<Boolean>
    get() = NetworkMonitor.observeNetwork(this)
            .startWith(Observable.just(isNetworkAvailable()))

/**
 * Returns the message's string form whether or not a toast was shown; an empty string shows
 * nothing.
 */
fun View.showToastAndReturn(mes: Any): String {
    val string = mes.toString()
    if (string.isNotEmpty()) Toast.makeText(context.applicationContext, string, Toast.LENGTH_SHORT).show()
    return string
}

/**
 * Loads the URL cropped to a circle. When loading fails, the spammer or unknown-user drawable is
 * shown, chosen by isBigSpammer.
 */
fun ImageView.loadAvatar(url: String?, isBigSpammer: Boolean = false): ViewTarget<ImageView, Drawable> {
    val errorHolder: Int = if (isBigSpammer) R.drawable.ic_caller_spammer else R.drawable.ic_caller_unknown_user
    return Glide.with(context)
            .load(url)
            .error(errorHolder)
            .circleCrop()
            .into(this)
}


/**
 * Same first-match reduction as completeWhen, but applied to fragment events.
 */
fun Observable<FragmentEvents.FragmentEvent>.completeWhenRouteEvent(filter: (FragmentEvents.FragmentEvent) -> Boolean): Completable {
    return this.filter(FunctionPredicate(filter))
            .take(1)
            .ignoreElements()
}

/**
 * Uses wall-clock time, so the result goes negative for a future timestamp and shifts if the
 * system clock is changed.
 */
fun elapsedSince(timeMs: Long): Long {
    return nowMillis() - timeMs
}

fun nowMillis(): Long {
    return System.currentTimeMillis()
}

fun Observable<FragmentEvents.FragmentEvent>.completeWhenResumedTag(tag: String): Completable {
    // Matches only a Resumed event whose tag equals the given tag exactly.
    return completeWhenRouteEvent { it.state == FragmentEvents.State.Resumed && it.tag == tag }
}

/**
 * If the fragment is already in the manager, this waits only for the activity itself to be
 * resumed. Otherwise it waits for a Resumed fragment event with that tag. Returns null when the
 * action ran immediately.
 */
fun FragmentActivity.runWhenTagReady(tag: String, action: () -> Unit): Disposable? {
    return if (supportFragmentManager.findFragmentByTag(tag) != null) {
        runWhenResumed(action = action)
    } else {
        fragmentEventObservable.completeWhenResumedTag(tag).subscribeComplete(action)
    }
}

fun Context.showToastResource(@StringRes resId: Int): Toast? {
    return showToast(getString(resId))
}

/**
 * Only page selection is forwarded; the other two callbacks are empty. The listener is never
 * removed here, so it lives as long as the pager.
 */
fun ViewPager.addPageSelectedListener(onSelected: (Int) -> Unit) {
    addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
        ) {

        }

        override fun onPageSelected(position: Int) {
            onSelected(position)
        }
    })
}

fun ViewPager2.addPageSelectedCallback(onSelected: (Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onSelected(position)
        }
    })
}

/**
 * Returns false without a request when the device lacks the picture-in-picture feature. From
 * Android S, auto-enter and seamless resize are also enabled. Any throwable is logged and reported
 * as false.
 */
fun Activity.enterPipMode(): Boolean {
    try {
        if (!isPipEnabled()) return false
        val builder = PictureInPictureParams.Builder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setAutoEnterEnabled(true).setSeamlessResizeEnabled(true)
        }
        enterPictureInPictureMode(builder.build())
        return true
    } catch (th: Throwable) {
        ErrorLogUtil.logError("Error", "Pip mode error: $th")
        return false
    }
}

fun Context.isPipEnabled(): Boolean {
    return try {
        packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    } catch (th: Throwable) {
        ErrorLogUtil.logError("Error", "isPipEnabled error: $th")
        false
    }
}

fun Context.hasPipPermission(): Boolean {
    return try {
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // unsafeCheckOpNoThrow takes over from checkOpNoThrow from Android Q. Only MODE_ALLOWED
        // counts as permitted, so default, ignored or errored modes all give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val result = appOps.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    packageName
            )
            result == AppOpsManager.MODE_ALLOWED
        } else {
            val result = appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    packageName
            )
            result == AppOpsManager.MODE_ALLOWED
        }
    } catch (th: Throwable) {
        ErrorLogUtil.logError("Error", "hasPipPermission error: $th")
        false
    }
}

// Clears the input method manager's view references that still point into this activity's window
fun Activity.fixSoftInputLeaks() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return

    val viewArrayToFix = arrayOf("mLastSrvView", "mCurRootView", "mServedView", "mNextServedView")

    // Each field is handled in its own try, so a field absent on this platform version only logs a
    // warning and the rest are still checked.
    for (viewToFix in viewArrayToFix) {
        try {
            val field = InputMethodManager::class.java.getDeclaredField(viewToFix)
            if (field != null) {
                if (!field.isAccessible) {
                    field.isAccessible = true
                }

                val fieldObj = field.get(imm)

                if (fieldObj is View) {
                    val fieldView = fieldObj as View?
                    if (fieldView!!.rootView === window.decorView.rootView) {
                        field.set(imm, null)
                    }
                }
            }
        } catch (th: Throwable) {
            ErrorLogUtil.logWarning("Error", "fixSoftInputLeaks: $th")
        }
    }
}

val Context.inflater: LayoutInflater
    get() = LayoutInflater.from(this)

inline fun Int.resolveString(context: Context): String = context.getString(this)

inline fun Int.resolveColor(context: Context): Int = ContextCompat.getColor(context, this)

inline fun Context.getDrawable(@DrawableRes drawableResId: Int): Drawable? = ContextCompat.getDrawable(this, drawableResId)

/**
 * Unlike showToast there is no empty check, and a string resource id is passed straight to Toast.
 */
fun Context.toast(stringRes: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(applicationContext, stringRes, duration).apply { show() }
fun Activity.hideKeyboard() = KeyboardHelper.hide(this)
