/*
 * Styling hooks for a material dialog: a resource id chosen by dark mode, a fixed root layout,
 * focus on an action button at show, background corner shaping and window sizing against the
 * screen. The object keeps no state, so each hook works only from its arguments.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.afollestad.materialdialogs.internal.main.DialogLayout
import kotlin.math.min

object MaterialDialogBehavior : DialogStyle {

    override fun getBackgroundColor(isDark: Boolean): Int {
        return if (isDark) {
            ResIds2.firstDimenId
        } else {
            ResIds2.secondDimenId
        }
    }

    override fun inflateDialogLayout(root: ViewGroup) =
        root as DialogLayout

    /**
     * Focus goes to the negative button if it is visible; only when it is hidden does the positive
     * button get it. post runs the focus request later on the UI thread rather than during this
     * call.
     */
    override fun onShow(materialDialog: MaterialDialog) {
        with(materialDialog) {
            with(getActionButton(DialogButton.NEGATIVE)) {
                if (isVisible()) {
                    post { requestFocus() }
                    return
                }
            }
            getActionButton(DialogButton.POSITIVE).apply {
                if (isVisible()) {
                    post { requestFocus() }
                }
            }
        }
    }

    override fun onStart(materialDialog: MaterialDialog) {}

    override fun applyBackground(view: DialogLayout, color: Int, cornerRadius: Float) {
        val radii = FloatArray(8) { cornerRadius }
        // Entries 4 to 7 are set to zero, which in the usual eight-value x/y corner layout are the
        // two bottom corners; the drawable itself still gets one uniform radius.
        radii[4] = 0f; radii[5] = 0f; radii[6] = 0f; radii[7] = 0f
        view.setCornerRadii(radii)
        val drawable = GradientDrawable()
        drawable.cornerRadius = cornerRadius
        drawable.setColor(color)
        view.background = drawable
    }

    override fun createRootView(
        creatingContext: Context,
        dialogWindow: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ) = layoutInflater.inflate(R.layout.dialog_root, null, false) as ViewGroup

    override fun applyMaxWidth(
        context: Context,
        window: Window,
        view: DialogLayout,
        maxWidth: Int?
    ) {
        // A max width of 0 skips all sizing, and null uses the fixed width dimension. Example:
        // screen 1080 px, margin 24 px and fixed 560 px give min(1032, 560) = 560.
        if (maxWidth != null && maxWidth == 0) {
            return
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.windowManager?.let { wm ->
            val resources = context.resources
            val (width, height) = ScreenSizeUtil.getWidthAndHeight(wm)
            view.maxHeight = height - (resources.getDimensionPixelSize(R.dimen.amon_max_dialog_height_margin) * 2)
            WindowManager.LayoutParams().apply {
                copyFrom(window.attributes)
                this.width = min(
                    width - (resources.getDimensionPixelSize(R.dimen.amon_max_dialog_width_margin) * 2),
                    maxWidth ?: resources.getDimensionPixelSize(R.dimen.amon_max_dialog_width_fixed)
                )
                window.attributes = this
            }
        }
    }

    override fun onDismiss(): Boolean = false

}
