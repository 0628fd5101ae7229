/*
 * Builds a dialog whose root view, content layout, background and width come from a DialogStyle,
 * and offers chained setters for title, message, buttons, corner radius and max width. The
 * constructor inflates the layout, resolves three fonts from the theme and paints the background,
 * so setters work right after construction. Button setters store click listeners, and
 * onButtonClicked runs them before the dialog dismisses itself. show applies the width, notifies
 * the helper, and calls the style's start and show hooks around the platform show.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.Px
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.internal.main.DialogLayout

/**
 * A dialog whose root view, window and background are set up by a [DialogStyle].
 */
class MaterialDialog constructor(
    val windowContext: Context,
    internal val dialogBehavior: DialogStyle = MaterialDialog.defaultBehavior
) : Dialog(windowContext, resolveDialogStyle(windowContext, dialogBehavior)) {

    /**
     * When null, refreshWindow falls back to the theme's radius, then to the default dimension.
     */
    internal var cornerRadius: Float? = null
    /**
     * Held in pixels and handed to the style by applyWindowBehavior.
     */
    var maxWidth: Int? = null

    /** Holds any extra data attached to this dialog. */
    val extras: MutableMap<String, Any> = mutableMapOf()
    /**
     * Since this is a val set to true, every button click ends in dismiss.
     */
    val autoDismiss: Boolean = true
    var cancelOnTouchOutside: Boolean = true
    /**
     * Mirrors the platform's cancelable flag and is kept in step by the setCancelable override.
     */
    internal var isCancelable: Boolean = true
    /**
     * These are plain lists, so adding the same lambda twice runs it twice.
     */
    val preShowListeners = mutableListOf<(MaterialDialog) -> Unit>()
    val showListeners = mutableListOf<(MaterialDialog) -> Unit>()
    val cancelListeners = mutableListOf<(MaterialDialog) -> Unit>()
    val dismissListeners = mutableListOf<(MaterialDialog) -> Unit>()
    val positiveListeners = mutableListOf<(MaterialDialog) -> Unit>()
    val negativeListeners = mutableListOf<(MaterialDialog) -> Unit>()
    val neutralListeners = mutableListOf<(MaterialDialog) -> Unit>()

    /** The dialog layout that [DialogStyle.inflateDialogLayout] gets from the view made by
     * [DialogStyle.createRootView].  */
    val rootLayout: DialogLayout

    /** Gets the font to be used for title(s) in the dialog.  */
    internal var titleTypeface: Typeface?

    /** Gets the font to be used for body text in the dialog.  */
    var bodyTypeface: Typeface?

    /** Gets the font to be used for button(s) in the dialog.  */
    internal var buttonTypeface: Typeface?

    init {
        val inflater = LayoutInflater.from(windowContext)
        // A window must exist here, because the root view, background and width setup all use it.
        val window = this.window!!
        val rootView = dialogBehavior.createRootView(windowContext, window, inflater, this)
        setContentView(rootView)
        // The layout is attached before fonts and background are resolved, since refreshWindow
        // paints onto rootLayout.
        rootLayout = dialogBehavior.inflateDialogLayout(rootView).apply {
            attachDialog(this@MaterialDialog)
        }

        // Fonts are resolved only once, and setters pass these fields when they run, so changing a
        // font later affects only text set afterwards.
        titleTypeface = resolveFont(this, attr = TextDefaults.titleFont)
        bodyTypeface = resolveFont(this, attr = TextDefaults.bodyFont)
        buttonTypeface = resolveFont(this, attr = TextDefaults.buttonFont)

        refreshWindow()
    }

    fun cancelOnTouchOutside(cancelable: Boolean): MaterialDialog {
        setCanceledOnTouchOutside(cancelable)
        return this
    }

    /**
     * Sets the dialog's corner radius, either in dp or from a dimension resource.
     */
    fun cornerRadius(
        @Dimension literalDp: Float? = null,
        @DimenRes res: Int? = null
    ): MaterialDialog {
        DialogResources.requireOneSet("cornerRadius", literalDp, res)

        // A resource id takes priority. Otherwise literalDp, which must then be non-null, is
        // converted to pixels; for example, 4dp at density 2 gives 8f.
        cornerRadius = when (res) {
            null -> TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, literalDp!!, windowContext.resources.displayMetrics
            )
            else -> windowContext.resources.getDimension(res)
        }
        // Repaints right away so the new radius shows on a dialog that is already built.
        refreshWindow()
        return this
    }

    override fun dismiss() {
        // If the style's onDismiss returns true, the method returns early, and neither the helper
        // notification nor the platform dismiss runs.
        if (dialogBehavior.onDismiss()) return
        DialogHelper.notifyDismissing(this)
        super.dismiss()
    }

    fun refreshWindow() {
        // The lambda supplies the fallback background attribute for the theme lookup.
        val backgroundColor = resolveThemeAttr(this, attr = TextDefaults.backgroundColor) {
            resolveThemeAttr(this@MaterialDialog, attr = TextDefaults.fallbackBackgroundColor)
        }
        val window = this.window
        // The window itself is made transparent so that only the style-drawn background with its
        // radius is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val radius = cornerRadius ?: DialogResources.resolveDimension(windowContext,
            TextDefaults.cornerRadius) {
            context.resources.getDimension(DialogDimens.defaultCornerRadius)
        }
        dialogBehavior.applyBackground(rootLayout, backgroundColor, radius)
    }

    /** Sets the max width of the dialog's window, either from a dimension resource or in pixels.  */
    fun maxWidth(
        @DimenRes res: Int? = null,
        @Px literal: Int? = null
    ): MaterialDialog {
        DialogResources.requireOneSet("maxWidth", res, literal)
        // The width is reapplied immediately only when the previous value was exactly 0; otherwise
        // the new value waits until show.
        val reapply = maxWidth != null && maxWidth == 0

        // A resource gives its pixel size; otherwise literal must be non-null.
        maxWidth = res?.let(windowContext.resources::getDimensionPixelSize) ?: literal!!
        if (reapply) applyWindowBehavior()

        return this
    }

    fun message(
        @StringRes res: Int? = null,
        text: CharSequence? = null,
        applySettings: (((MessageTextHolder) -> Unit))? = null
    ): MaterialDialog {
        DialogResources.requireOneSet("message", text, res)
        val contentLayout = rootLayout.contentLayout
        contentLayout.setMessage(
            this, res, text, bodyTypeface, applySettings)
        return this
    }

    fun negativeButton(@StringRes res: Int? = null, text: CharSequence? = null,
                       click: ((MaterialDialog).() -> Unit)? = null): MaterialDialog {
        if (click != null) negativeListeners.add(click)

        val negativeTextView = DialogUtils.getActionButton(this, DialogAction.NEGATIVE)
        // With no text given and an empty button, the text is not set, but the listener added
        // above is still kept.
        if (res == null && text == null && negativeTextView.isEmpty()) return this
        DialogHelper.setText(this, negativeTextView, textRes = res, text =
        text, defaultContentRes = android.R.string.cancel, typeface = buttonTypeface)
        return this
    }

    @Deprecated("Overridden to keep track of the cancelable state.")
    override fun setCancelable(cancelable: Boolean) {
        isCancelable = cancelable
        super.setCancelable(cancelable)
    }

    @Deprecated("Overridden to keep track of the cancel on touch outside state.")
    override fun setCanceledOnTouchOutside(cancelable: Boolean) {
        cancelOnTouchOutside = cancelable
        super.setCanceledOnTouchOutside(cancelable)
    }

    override fun show() {
        // The width is applied before the window appears. The style's onStart runs before the
        // platform show and onShow runs after it.
        applyWindowBehavior()
        DialogHelper.notifyShowing(this)
        dialogBehavior.onStart(this)
        super.show()
        dialogBehavior.onShow(this)
    }

    fun onButtonClicked(which: DialogAction) {
        when (which) {
            DialogAction.POSITIVE -> {
                invokeCallbacks(positiveListeners, this)
                val adapter = getAdapter()
                (adapter as? ListStateHolder)?.onPositiveButtonClicked()
            }
            DialogAction.NEGATIVE -> invokeCallbacks(negativeListeners, this)
            DialogAction.NEUTRAL -> invokeCallbacks(neutralListeners, this)
        }
        // This goes through the dismiss override, so the style's onDismiss can still stop it.
        if (autoDismiss) dismiss()
    }

    fun positiveButton(
        @StringRes res: Int? = null,
        text: CharSequence? = null,
        click: ((MaterialDialog).() -> Unit)? = null
    ): MaterialDialog {
        if (click != null) positiveListeners.add(click)

        val positiveTextView = DialogUtils.getActionButton(this, DialogAction.POSITIVE)
        if (res == null && text == null && positiveTextView.isEmpty()) return this
        DialogHelper.setText(
            this, positiveTextView, textRes = res, text = text,
            defaultContentRes = android.R.string.ok, typeface = buttonTypeface
        )

        return this
    }

    fun applyWindowBehavior() {
        // Requires a non-null window; a null maxWidth is passed through as is.
        dialogBehavior.applyMaxWidth(
            windowContext,
            window!!,
            rootLayout,
            maxWidth
        )
    }

    fun title(
        @StringRes res: Int? = null,
        text: String? = null
    ): MaterialDialog {
        DialogResources.requireOneSet("title", text, res)
        val titleTextView = rootLayout.titleLayout.titleView
        DialogHelper.setText(this, titleTextView, textRes = res, text = text,
            typeface = titleTypeface, color = TextDefaults.titleColor)
        return this
    }

    companion object {
        /** Behavior used when none is passed to the constructor. */
        @JvmField
        var defaultBehavior: DialogStyle = MaterialDialogBehavior
    }
}
