/*
 * Top-level extension and helper functions for the UI layer: toolbar and fragment setup,
 * compound-drawable markers on TextViews, menu icons and tints, view animations, image and MIME
 * checks, Glide listeners and thread checks. Most functions keep no state and act only on the
 * views, menus or contexts passed in. The one shared state is a lazily created Handler on the main
 * looper. Several helpers catch exceptions and report them to ErrorReporter or
 * HttpTelemetry.ErrorLogger, then return null, false or a fallback value instead of throwing. The
 * marker builders feed applyMarker, setMenuIcons relies on enableOptionalIcons, and the two slide
 * animations move a bitmap snapshot on the parent's overlay while the real view stays hidden.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.HttpTelemetry
import ai.sync.calls.common.presentation.BaseActivity
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.tormetia.leader.R
import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Does nothing unless the host activity is a BaseActivity. A null titleResId keeps the action
 * bar's current title, and a null iconBack leaves the home-as-up state as it is.
 */
fun BackPressHandler.setupToolbar(
    toolbar: Toolbar,
    titleResId: Int? = null,
    @DrawableRes iconBack: Int? = R.drawable.ic_arrow_back_black
) {
    val activity = baseActivity
    if (activity != null) {
        toolbar.setupToolbar(requireActivity())
        // The toolbar must become the support action bar before supportActionBar is non-null, so
        // the title and back icon can only be applied after this call.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.run {
            if (titleResId != null) {
                activity.supportActionBar?.title = activity.getString(titleResId)
            }
            if (iconBack != null) {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(iconBack)
            }
        }
    }
}

val BackPressHandler.baseActivity: BaseActivity?
    get() = requireActivity() as? BaseActivity

/**
 * On recreation the FragmentManager restores its fragments from the saved state, so the replace
 * runs only on first creation; running it again would replace the restored fragment with a fresh
 * one.
 */
fun AppCompatActivity.addFragmentIfNew(
    fragment: Fragment,
    savedInstanceState: Bundle?,
    containerViewId: Int = R.id.fragment_container,
    tag: String? = null
) {
    if (savedInstanceState == null) {
        this.replaceFragment(fragment, containerViewId, tag)
    }
}

fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    containerViewId: Int = R.id.fragment_container,
    tag: String? = null
): Int {
    // Returns the value of commit(), which is a back-stack entry id only when the transaction is
    // added to the back stack; this transaction never is.
    return supportFragmentManager.beginTransaction().replace(containerViewId, fragment, tag).commit()
}

fun AppCompatActivity.findFragmentInContainer(containerViewId: Int = R.id.fragment_container): Fragment? {
    return supportFragmentManager.findFragmentById(containerViewId)
}

fun TextView.setMarker(marker: TextMarker?) {
    // A null marker falls back to the app title marker, drawn with 5 dp of padding.
    val text = marker ?: buildAppTitleMarker(this.context)
    applyMarker(true, text, this.context.dpToPx(5))
}

/**
 * setCompoundDrawables needs drawables that already have bounds, so both the inner marker and its
 * padded wrapper get the marker's intrinsic size first. In LTR the marker goes in the right slot,
 * in RTL in the left slot; passing false removes any drawable from both.
 */
fun TextView.applyMarker(shouldAddMarker: Boolean, markerDrawable: TextMarker, padding: Int) {
    val drawable: Drawable? = if (shouldAddMarker) PaddedMarkerDrawable(markerDrawable, padding) else null
    if (drawable != null) {
        markerDrawable.setBounds(0, 0, markerDrawable.intrinsicWidth, markerDrawable.intrinsicHeight)
        drawable.setBounds(0, 0, markerDrawable.intrinsicWidth, markerDrawable.intrinsicHeight)
    }
    if (!context.isRtl) {
        setCompoundDrawables(null, null, drawable, null)
    } else {
        setCompoundDrawables(drawable, null, null, null)
    }
}

/**
 * REJECTED shares the outgoing text. Any other type leaves the current text unchanged.
 */
fun TextView.setCallText(type: CallType, context: Context) {
    when (type) {
        CallType.INCOMING -> setText(R.string.text_incoming_call)
        CallType.OUTGOING, CallType.REJECTED -> setText(R.string.text_outgoing_call)
        CallType.MISSED -> setText(R.string.text_missed_call)
        else -> null
    }
}

/**
 * Mirrors setCallText: REJECTED uses the outgoing icon, and other types keep the current image.
 */
fun ImageView.setCallIcon(type: CallType) {
    when (type) {
        CallType.INCOMING -> setImageResource(R.drawable.ic_incoming_call)
        CallType.OUTGOING, CallType.REJECTED -> setImageResource(R.drawable.ic_outgoing_call)
        CallType.MISSED -> setImageResource(R.drawable.ic_missed_call)
        else -> null
    }
}

fun buildAppTitleMarker(context: Context): TextMarker {
    return TextMarker.create().builder()
        .typeface(Typeface.SANS_SERIF)
        .textSize(context.dpToPx(28))
        .paddingHorizontal(context.dpToPx(11))
        .marginTop(context.dpToPx(6))
        .paddingVertical(context.dpToPx(6))
        .textColor(
            ContextCompat.getColor(context, R.color.white)
        )
        .build().text(context.getString(R.string.app_name_root), ContextCompat.getColor(context, R.color.main), context.dpToPx(6))
}

/**
 * The text size grows with the label length through clampTextWidth, so longer labels are drawn
 * with a larger dp value, limited to 43..120.
 */
fun buildArchivedMarker(context: Context, textResId: Int? = null): TextMarker {
    val text = context.getString(textResId ?: R.string.archived)
    return TextMarker.create().builder()
        .typeface(Typeface.SANS_SERIF)
        .textSize(context.dpToPx(clampTextWidth(text)))
        .paddingHorizontal(context.dpToPx(13))
        .paddingVertical(context.dpToPx(9))
        .textColor(
            ContextCompat.getColor(context, R.color.black_white)
        )
        .build()
        .text(text, ContextCompat.getColor(context, R.color.archived_header_bg), context.dpToPx(3))
}

/**
 * Scales the text length by 4.125, adds 10, truncates and clamps to 43..120. For example, 8
 * characters give 33 + 10 = 43; 4 characters give 26 and are raised to 43; 30 characters give 133
 * and are capped at 120.
 */
fun clampTextWidth(text: String): Int {
    val baseWidth = (text.length * 4.125f + 10).toInt()
    return when {
        baseWidth < 43 -> 43
        baseWidth > 120 -> 120
        else -> baseWidth
    }
}

fun setItemSelected(textView: TextView, item: SelectableItem) {
    setSelectedDrawable(textView, item.isSelected)
}

/**
 * Shows the check drawable when selected and clears the slot otherwise. Uses the end slot in LTR
 * and the start slot in RTL, sized to the drawable's intrinsic bounds.
 */
fun setSelectedDrawable(textView: TextView, isSelected: Boolean, @DrawableRes checkedDrawableId: Int = R.drawable.ic_check_blue) {
    val drawable: Drawable? = if (isSelected) ContextCompat.getDrawable(textView.context, checkedDrawableId) else null
    if (!textView.context.isRtl) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    } else {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }
}

/**
 * The receiver must be a ViewGroup; any other view makes the cast throw. The transition animates
 * layout changes made to this group after the call, until the next frame.
 */
fun View.beginAnimatedTransition(
    animate: Boolean = true,
    duration: Long = 200,
) {
    if (!animate) {
        return
    }

    TransitionManager.beginDelayedTransition(this as ViewGroup, AutoTransition().setDuration(duration))
}

/**
 * Acts only on ACTION_DOWN while an EditText has focus. The raw screen coordinates are compared
 * with the field's global visible rect, which is also in screen coordinates, so a touch anywhere
 * outside the field clears focus and hides the soft keyboard. Any exception is reported instead of
 * breaking touch dispatch.
 */
fun Activity.hideKeyboardOnOutsideTouch(ev: MotionEvent?) {
    try {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusedView.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
    } catch (e: Exception) {
        logError(e)
    }
}

/**
 * Fades the background from transparent to the blink color over 400 ms, then reverses once, so one
 * blink takes 800 ms after the delay. It ends by setting a transparent background color, which
 * replaces any background the view had before.
 */
fun blinkBackground(view: View, delay: Long) {
    val animator = ValueAnimator().apply {
        setIntValues(Color.TRANSPARENT, view.context.getColor2(R.color.board_item_blink))
        setEvaluator(ArgbEvaluator())
        interpolator = AccelerateInterpolator()
        addUpdateListener { valueAnimator ->
            view.setBackgroundColor(valueAnimator.animatedValue as Int)
        }
        duration = 400
        this.startDelay = delay
        repeatCount = 1
        repeatMode = ValueAnimator.REVERSE
    }
    val animSet = AnimatorSet().apply {
        playTogether(animator)
    }
    animSet.start()
}

fun logError(ex: Exception) {
    ErrorReporter.report(ex)
}

fun logThrowable(ex: Throwable) {
    ErrorReporter.report(ex)
}

/**
 * Returns null instead of throwing. For example, a drawable with no intrinsic size reports -1, and
 * Bitmap.createBitmap rejects sizes of zero or less.
 */
fun Drawable.drawableToBitmapSafely(): Bitmap? {
    return try {
        drawableToBitmap(this)
    } catch (e: Exception) {
        logError(e)
        null
    }
}

/**
 * A BitmapDrawable hands back its own bitmap object. Any other drawable is rendered at its
 * intrinsic size onto a new ARGB_8888 bitmap.
 */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable) {
        return drawable.bitmap
    }
    val bitmap: Bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * An ImageSpan covering the first character replaces the placeholder with the icon, and the two
 * spaces separate the icon from the original title.
 */
fun addIconToMenuItemTitle(context: Context, item: MenuItem, @DrawableRes iconRes: Int) {
    val placeholder = "*" // 1 char đệm để nhường chỗ cho icon
    val builder = SpannableStringBuilder("$placeholder  ${item.title}") // 2 spaces sau char đệm
    builder.setSpan(ImageSpan(context, iconRes, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    item.title = builder
}

fun Menu.tintMenuItem(context: Context, menuItemId: Int, @ColorRes colorResId: Int = R.color.toolbar_menu_icon) {
    val item = findItem(menuItemId)
    // The icon is tinted in place and then set back on the item; items without an icon are
    // skipped.
    val drawable = item.icon?.apply { DrawableCompat.wrap(this) }
    if (drawable != null) {
        DrawableCompat.setTint(
            drawable,
            ContextCompat.getColor(context, colorResId)
        )
        item.icon = drawable
    }
}

/**
 * Returns true if either of the two package names is installed, checked against the application
 * context.
 */
fun isWhatsAppInstalled(): Boolean {
    val app = App.app
    return PackageUtils.isPackageInstalled(app, "com.whatsapp") ||
            PackageUtils.isPackageInstalled(app, "com.whatsapp.w4b")
}

/**
 * Null or blank input returns the default as an immutable SpannedString copy; otherwise the
 * receiver is returned unchanged.
 */
fun Spanned?.orDefaultSpanned(str: Spanned): Spanned =
    if (isNullOrBlank()) SpannedString.valueOf(str) else this

fun CharSequence?.orDefaultText(str: CharSequence): CharSequence =
    if (isNullOrBlank()) SpannedString.valueOf(str) else this

fun TextView.clearCompoundDrawables() {
    setCompoundDrawables(null, null, null, null)
}

fun String?.orDefaultString(str: String): String =
    if (isNullOrBlank()) str else this

/**
 * If the menu can show its optional icons directly, nothing else happens and true is returned.
 * Otherwise, for a MenuBuilder, icons are drawn into the titles. Icons are matched by the item's
 * position in the whole menu, not among the filtered items: if item 0 is filtered out, item 1
 * still gets icons[1]. Items past the end of the array get no icon. A menu that is not a
 * MenuBuilder returns false.
 */
fun Menu.setMenuIcons(icons: Array<Int>, filter: (MenuItem) -> Boolean = { true }): Boolean {
    if (enableOptionalIcons()) {
        return true
    }
    if (this !is MenuBuilder) {
        return false
    }
    for (i in 0 until size()) {
        val menuItem = getItem(i)
        if (filter(menuItem)) {
            val index = i
            if (index < icons.size) {
                addIconToMenuItemTitle(context, menuItem, icons[index])
            }
        }
    }
    return true
}

fun Menu.tintMenuItems(context: Context, @ColorRes colorResId: Int, vararg menuItemIds: Int) {
    for (id in menuItemIds) {
        tintMenuItem(context, id, colorResId)
    }
}

fun Menu.tintMenuItemsOfFragment(fragment: Fragment, id: Int, @ColorRes colorResId: Int = R.color.toolbar_menu_icon) {
    tintMenuItem(fragment.requireContext(), id, colorResId)
}

fun Menu.tintMenuItemsFromList(fragment: Fragment, @ColorRes colorResId: Int = R.color.toolbar_menu_icon, ids: List<Int>) {
    for (id in ids) {
        tintMenuItem(fragment.requireContext(), id, colorResId)
    }
}

/**
 * Returns true only for a MenuBuilder in an LTR layout where setOptionalIconsVisible succeeded.
 * RTL always returns false, so setMenuIcons falls back to icons inside the titles there.
 */
fun Menu.enableOptionalIcons(): Boolean {
    if (this is MenuBuilder) {
        try {
            if (!this.context.isRtl) {
                setOptionalIconsVisible(true)
                return true
            }
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.logError("Error", "error", e)
        }
    }
    return false
}

fun getDownloadUrl(context: Context): String {
    return "https://appsite.example/download"
}

fun getSendByLeaderText(context: Context): String {
    return context.getLocalizedString(R.string.send_by_leader, getDownloadUrl(context))
}

/**
 * Without a subscription, the localized send-by text with the download URL is added on a new line
 * after the message.
 */
fun appendSubscriptionHint(context: Context, message: String, hasSubscription: Boolean): String {
    return if (!hasSubscription) {
        "$message\n${getSendByLeaderText(context)}"
    } else {
        message
    }
}

fun ImageView.setContactAvatar(member: TeamMember, backgroundColors: IntArray = App.getAvatarColors()) {
    AvatarLoader.load(
        context = context,
        imageView = this,
        url = member.thumbnail,
        name = member.title,
        backgroundColors = backgroundColors
    )
}

/**
 * Searches the parsed text case-sensitively for the first occurrence of the domain. It recolors
 * that range with the main color only when a ForegroundColorSpan already covers it in another
 * color; text with no such span is returned as parsed. On any exception the HTML is parsed again
 * and returned plain.
 */
fun parseHtmlWithLinkColor(context: Context, subtitleHtml: String): Spanned {
    try {
        val subtitleText = Html.fromHtml(subtitleHtml)
        if (subtitleText !is SpannableStringBuilder) {
            return subtitleText
        }
        val domain = "appsite.example"
        val start = subtitleText.indexOf(domain, 0, false)
        if (start < 0) {
            return subtitleText
        }
        val end = start + domain.length
        val existingSpan = subtitleText.getSpans(start, end, ForegroundColorSpan::class.java).firstOrNull()
        if (existingSpan != null) {
            val targetColor = context.getColor(R.color.main)
            if (existingSpan.foregroundColor != targetColor) {
                subtitleText.setSpan(
                    ForegroundColorSpan(targetColor),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return subtitleText
    } catch (e: Exception) {
        logError(e)
        return Html.fromHtml(subtitleHtml)
    }
}

/**
 * Milliseconds are divided down to whole seconds and then narrowed to Int.
 */
fun currentUnixSeconds(): Int {
    return (System.currentTimeMillis() / 1000L).toInt()
}

fun getAvailableProcessors(): Int {
    return Runtime.getRuntime().availableProcessors()
}

/**
 * When several keys share a value, associate keeps the last entry, so the inverted map may have
 * fewer entries than the original.
 */
fun <K, V> Map<K, V>.invertMap(): Map<V, K> {
    return entries.associate { it.value to it.key }
}

/**
 * A non-blank MIME type decides the result alone by its image/ prefix. With a null or blank type,
 * the stream is decoded with inJustDecodeBounds, which reads only the header and allocates no
 * pixels; a positive width and height count as a valid image. Failures to open or read return
 * false.
 */
fun Context.isValidImage(uri: Uri): Boolean {
    try {
        val mimeType = getMimeType(uri)
        if (mimeType != null) {
            HttpTelemetry.ErrorLogger.logDebug("Files", "isValidImage mimeType: $mimeType")
            if (mimeType.isNotBlank()) {
                return mimeType.startsWith("image/")
            }
        }
        HttpTelemetry.ErrorLogger.logDebug("Files", "isValidImage: read content")
        val stream = contentResolver.openInputStream(uri) ?: return false
        val valid = stream.use {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeStream(it, null, options)
            options.outWidth > 0 && options.outHeight > 0
        }
        return valid
    } catch (error: Exception) {
        HttpTelemetry.ErrorLogger.logInfo("Files", "Unable to read image source", error)
        return false
    }
}

/**
 * content: URIs ask the ContentResolver for the type. Any other scheme derives it from the URL's
 * file extension, lowercased with the default locale. Errors return null.
 */
fun Context.getMimeType(uri: Uri): String? {
    return try {
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> contentResolver.getType(uri)
            else -> {
                val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                val extensionLower = extension.lowercase(Locale.getDefault())
                return MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extensionLower)
            }
        }
    } catch (e: Exception) {
        HttpTelemetry.ErrorLogger.logError("Error", "getMimeType error", e)
        null
    }
}

fun Long.toDate(): Date {
    return Date(this)
}

/**
 * A fixed English locale keeps the result the same on every device, unlike lowercasing with
 * locale-specific rules such as Turkish dotless i.
 */
fun String.toLowerCaseEnglish(): String {
    return lowercase(Locale.ENGLISH)
}

/**
 * The callback's return value goes straight to Glide: true tells Glide the result is handled and
 * it should not set the drawable on the target.
 */
fun RequestBuilder<Drawable>.onGlideLoaded(
    onLoaded: (Drawable) -> Boolean
): RequestBuilder<Drawable> {
    return listener(createGlideListener(onReady = { onLoaded(it) }))
}

fun generateUuid(): String {
    return UUID.randomUUID().toString()
}

val String.short: String
    get() = this.truncate(8)

val String.shortLen2: String
    get() = this.truncate(2)

/**
 * Each element is shortened with short and then joined right to left with ", ". An empty list
 * gives an empty string.
 */
val List<String>.short: String
    get() = map { it.short }.reduceRightOrNull { item, acc -> "$item, $acc" } ?: ""

fun getMainHandler(): Handler {
    return mainHandler
}

private fun createMainHandler(): Handler {
    return Handler(Looper.getMainLooper())
}

/**
 * Returns at once if the view is already visible. A view that has never been laid out is measured
 * to the parent's width and laid out at the parent's bottom, so its height and top are known
 * before the snapshot. The snapshot is drawn on the parent's overlay and slides from below the
 * parent's bottom up to view.top while the real view stays hidden. The real view is shown only
 * when the animation ends, and the overlay drawable is then removed.
 */
fun slideUpBottomNav(
    view: BottomNavigationView,
    startDelay: Long = 100,
    duration: Long = 300,
    endAction: () -> Unit = {}
) {
    if (view.visibility == View.VISIBLE) {
        return
    }
    val parent = view.parent as ViewGroup
    if (!view.isLaidOut) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST),
        )
        view.layout(parent.left, parent.height - view.measuredHeight, parent.right, parent.height)
    }
    val bitmap = view.drawToBitmap()
    val drawable = BitmapDrawable(view.context.resources, bitmap)
    drawable.setBounds(view.left, parent.height, view.right, parent.height + view.height)
    parent.overlay.add(drawable)
    // The animated value is the snapshot's top edge. For example, with a parent 2000 px tall and
    // view.top at 1850, it moves from 2000 to 1850.
    ValueAnimator.ofInt(parent.height, view.top).apply {
        this.startDelay = startDelay
        this.duration = duration
        interpolator = AnimationUtils.loadInterpolator(
            view.context,
            android.R.interpolator.linear_out_slow_in
        )
        addUpdateListener { animation ->
            val top = animation.animatedValue as Int
            drawable.setBounds(view.left, top, view.right, top + view.height)
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit


            override fun onAnimationEnd(animation: Animator) {
                parent.overlay.remove(drawable)
                view.visibility = View.VISIBLE
                endAction()
            }
        })
        start()
    }
}

/**
 * Returns at once if already GONE. The real view is hidden right away, so the layout can reflow at
 * once, while its snapshot on the parent's overlay slides from the view's top down past the
 * parent's bottom. The overlay drawable is removed and endAction runs when the animation ends.
 */
fun BottomNavigationView.slideDownBottomNav(
    startDelay: Long = 100,
    duration: Long = 200,
    endAction: () -> Unit = {}
) {
    if (visibility == View.GONE) {
        return
    }
    val bitmap = drawToBitmap()
    val drawable = BitmapDrawable(context.resources, bitmap)
    val parent = this.parent as ViewGroup
    drawable.setBounds(left, top, right, bottom)
    parent.overlay.add(drawable)
    visibility = View.GONE
    ValueAnimator.ofInt(top, parent.height).apply {
        this.startDelay = startDelay
        this.duration = duration
        interpolator = AnimationUtils.loadInterpolator(
            this@slideDownBottomNav.context,
            android.R.interpolator.fast_out_linear_in
        )
        addUpdateListener { animation ->
            val top = animation.animatedValue as Int
            drawable.setBounds(
                this@slideDownBottomNav.left,
                top,
                this@slideDownBottomNav.right,
                top + this@slideDownBottomNav.height
            )
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit


            override fun onAnimationEnd(animation: Animator) {
                parent.overlay.remove(drawable)
                endAction()
            }
        })
        start()
    }
}

/**
 * A Custom event shows its own name only when customValue is true and getEventName returns
 * non-null; otherwise it uses the generic custom label.
 */
fun AnalyticsEvent.getDisplayName(context: Context, customValue: Boolean = false): String {
    return when (this) {
        AnalyticsEvent.Default -> context.getLocalizedString(R.string.event_type_anniversary)
        AnalyticsEvent.Reset -> context.getLocalizedString(R.string.event_type_birthday)
        AnalyticsEvent.Initial -> context.getLocalizedString(R.string.event_type_other)
        is AnalyticsEvent.Custom -> {
            if (!customValue) {
                context.getLocalizedString(R.string.event_type_custom)
            } else {
                getEventName() ?: context.getLocalizedString(R.string.event_type_custom)
            }
        }
    }
}

/**
 * Reports to ErrorReporter instead of throwing, so execution continues on the wrong thread.
 */
fun assertMainThread() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        return
    }
    ErrorReporter.report("Not main thread")
}

fun assertNotMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        return
    }
    ErrorReporter.report("Not main thread")
}

/**
 * Each default returns false, which lets Glide go on with its normal handling of the load failure
 * or of setting the resource.
 */
fun createGlideListener(
    onFailed : () -> Boolean = { false },
    onReady : (Drawable) -> Boolean = { false }
) :  RequestListener<Drawable> {
    return object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return onFailed()
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return onReady(resource)
        }
    }
}

fun Activity.findToolbar(): Toolbar? {
    return findViewInActivity(Toolbar::class.java)
}

/**
 * Searches from the window's decor view. Returns null when the activity has no window or its decor
 * view is not a ViewGroup.
 */
fun <T : View> Activity.findViewInActivity(clazz: Class<T>): T? {
    val root = window?.decorView
    return if (root is ViewGroup) {
        root.findViewInGroup(clazz)
    } else {
        null
    }
}

/**
 * Depth-first, pre-order search: each child is tested before its descendants, and the first match
 * wins.
 */
fun <T : View> ViewGroup.findViewInGroup(clazz: Class<T>): T? {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (clazz.isInstance(child)) {
            return clazz.cast(child)
        }
        if (child is ViewGroup) {
            val nested = child.findViewInGroup(clazz)
            if (nested != null) {
                return nested
            }
        }
    }
    return null
}

/**
 * Always returns true, so any view using it as a touch listener consumes every event.
 */
fun consumeTouch(view: View, event: MotionEvent) : Boolean {
    return true
}

/**
 * With a false condition, no listener is installed at all. With a true one, the listener returns
 * true, so the switch never gets the touch and never toggles by touch.
 */
fun SwitchMaterial.onTouchAction(
    condition: Boolean,
    onClick: () -> Unit
) {
    if(condition) {
        // The first touch runs the action, later touches are only consumed.
        setOnTouchListener { _, _ ->
            if (condition) {
                onClick()
                // From then on, every touch goes to consumeTouch, which swallows it without
                // calling onClick.
                setOnTouchListener(::consumeTouch)
            }
            true
        }
    }
}

fun SwitchMaterial.onCheckedChange(
    condition: Boolean,
    onChecked: (isChecked : Boolean) -> Unit
) {
    // With a false condition, no listener is installed and any existing checked-change listener
    // stays in place.
    if(condition) {
        setOnCheckedChangeListener { _, isChecked ->
            if (condition) {
                onChecked(isChecked)
            }
        }
    }
}

/**
 * A file-level property named mainHandler would get a JVM getter named getMainHandler, which would
 * clash with the public function of that name, so the getter is renamed. The default lazy is
 * synchronized, so only one Handler is ever created.
 */
@get:JvmName("mainHandlerLazy")
private val mainHandler: Handler by lazy(::createMainHandler)

fun Context.loadRawResourceBytes(@RawRes rawResourceId: Int): ByteArray? {
    return readRawBytes(resources, rawResourceId)
}

/**
 * The buffer size comes from available(), and a single read fills it. An IOException returns null,
 * and errors while closing are ignored.
 */
fun readRawBytes(res: Resources, @RawRes resourceId: Int): ByteArray? {
    var stream: InputStream? = null
    try {
        stream = res.openRawResource(resourceId)
        val bytes = ByteArray(stream.available())
        stream.read(bytes)
        return bytes
    } catch (_: IOException) {
        return null
    } finally {
        try {
            stream?.close()
        } catch (_: IOException) {
        }
    }
}

/**
 * A null uri returns null. submit(size, size).get() blocks the calling thread until Glide
 * finishes; any failure is logged with the uri and returns null.
 */
fun loadBitmapFromUri(context: Context, uri: Uri?, size: Int, circleCrop : Boolean): Bitmap? {
    if(uri == null) {
        return null
    }
    return try {
        var request = Glide.with(context).asBitmap()
        if(circleCrop) {
            request = request.apply(RequestOptions().transform(CircleCrop()))
        }
        request.load(uri).submit(size, size).get()
    } catch (e: Exception) {
        HttpTelemetry.ErrorLogger.logError("Error", "Error: $uri", e)
        null
    }
}

fun getDontShowInAppMessage(context: Context): String {
    return context.getLocalizedString(R.string.dont_show_in_app, context.getString(R.string.app_name_root))
}

/**
 * When the IME is visible with a non-zero height, the toast sits just above it. For example, an
 * 800 px keyboard with yOffset 10 gives an offset of 810; with no keyboard at density 3, 18 dp
 * becomes 54 px, so 54 + 10 = 64.
 */
fun Toast.positionToast(
    containerView: View,
    yOffset: Int = 0,
    defaultYOffset: Int = containerView.context.dpToPxFloat(18f).toInt()
): Toast {
    val rootWindowInsets = ViewCompat.getRootWindowInsets(containerView)
    val isKeyboardVisible = rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    val keyboardHeight = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
    val offset = if (isKeyboardVisible && keyboardHeight > 0) keyboardHeight + yOffset else defaultYOffset + yOffset
    // Set the Toast position
    this.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offset)
    return this
}
