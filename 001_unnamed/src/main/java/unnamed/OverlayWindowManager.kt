/*
 * Adds, moves, updates and removes app overlay windows through a WindowManager. Each overlay is
 * anchored top-start, so its x and y are offsets from that corner. The mutating methods read the
 * view's current WindowManager.LayoutParams, change them and push them back with updateViewLayout,
 * so the view must already have been added. From API 31 (S) onward, disabling touch also dims the
 * window to 0.8 alpha, and enabling touch restores full opacity.
 */
package unnamed

import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager

class OverlayWindowManager(private val windowManager: WindowManager) {
    private val supportsBlur: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun addOverlay(width: Int, height: Int, isTouchable: Boolean, view: View) {
        // A touchable overlay gets no extra flag here, but it is still never focusable, so it does
        // not take key input.
        val touchFlag =
            if (isTouchable) 0 else WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        val params = WindowManager.LayoutParams(
            width,
            height,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            touchFlag
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // Top-start gravity makes x and y offsets from the top-left corner in left-to-right
        // layouts, and moveView relies on this.
        params.gravity = Gravity.TOP or Gravity.START
        params.x = 0
        params.y = 0
        windowManager.addView(view, params)
    }

    fun getPosition(view: View): Point {
        // The cast fails if the view was not added through a WindowManager.
        val lp = view.layoutParams as WindowManager.LayoutParams
        return Point(lp.x, lp.y)
    }

    private fun restoreAlpha(params: WindowManager.LayoutParams) {
        if (supportsBlur) {
            params.alpha = 1.0f
        }
    }

    fun enableTouchEvents(view: View) {
        val params = view.layoutParams as WindowManager.LayoutParams
        // Clears both NOT_FOCUSABLE and NOT_TOUCHABLE, so after this call the overlay can also
        // take focus, unlike one that addOverlay created as touchable.
        params.flags = params.flags and (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE).inv()
        restoreAlpha(params)
        windowManager.updateViewLayout(view, params)
    }

    fun disableTouchEvents(view: View) {
        val params = view.layoutParams as WindowManager.LayoutParams
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        if (supportsBlur) {
            params.alpha = 0.8f
        }
        windowManager.updateViewLayout(view, params)
    }

    fun moveView(view: View, x: Int, y: Int) {
        val params = view.layoutParams as WindowManager.LayoutParams
        params.x = x
        params.y = y
        windowManager.updateViewLayout(view, params)
    }

    fun removeOverlay(view: View) {
        // A view with no parent counts as not attached, so removing it again does nothing.
        if (view.parent != null) {
            windowManager.removeView(view)
        }
    }
}
