/*
 * Abstract dialog shown as an overlay window. It puts a view from a subclass into a ViewPager that
 * starts on page 1, and selecting any other page dismisses it. Vertical drags move the window by
 * changing layoutParams.y, clamped between the status bar and the navigation bar. On release, the
 * y is saved in dragCallback (mode when centered, limit otherwise), and configureLayoutParams
 * reads it back the next time the dialog is created. onCreate must set centered before
 * configureLayoutParams runs, and it must set layoutParams before any touch arrives.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.tormetia.leader.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

abstract class DraggablePagerDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Called once, in onCreate; its result is kept in customView and handed to the pager adapter.
     */
    abstract val customViewProvider: () -> View
    lateinit var customView: View

    /**
     * Keeps the last dropped window y between showings. Null means positions are neither saved nor
     * restored.
     */
    var dragCallback: IntStateHolder? = null

    /**
     * True when a display was on at create time. It selects centered gravity and which
     * dragCallback field is used.
     */
    private var centered = false
    private lateinit var layoutParams: WindowManager.LayoutParams

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Returns true at the first display whose state is STATE_ON, and false when none is on.
     */
    fun isAnyDisplayOn(): Boolean {
        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        dm.displays.forEach {
            if (it.state == Display.STATE_ON) {
                return true
            }
        }
        return false
    }

    /**
     * Makes an overlay that shows over the lock screen and never takes focus, and lets touches
     * outside it pass through. A stored y other than -1 becomes the y offset and gravity is left
     * untouched; otherwise gravity is CENTER or TOP. For example, centered with mode 200 gives y =
     * 200.
     */
    open fun configureLayoutParams(params: WindowManager.LayoutParams): WindowManager.LayoutParams = params.apply {
        type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        flags = flags or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        format = PixelFormat.TRANSPARENT
        val storedMode = (if (centered) dragCallback?.mode else dragCallback?.limit) ?: -1
        if (storedMode != -1) {
            y = storedMode
        } else {
            gravity = if (centered) Gravity.CENTER else Gravity.TOP
        }
    }

    private class PagerPageListener(
        private val pager: ViewPager,
        private val dialog: DraggablePagerDialog
    ) : ViewPager.OnPageChangeListener {

        /**
         * Fades the content as the pager leaves page 1, down to a floor of 0.5. For example,
         * position 1 with offset 0.3 gives alpha 0.7, and offset 0.8 gives 0.5.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (position == 1) {
                (pager.adapter as ContactPagerAdapter).contentView.alpha = Math.max(1 - positionOffset, 0.5f)
            } else {
                (pager.adapter as ContactPagerAdapter).contentView.alpha = Math.max(positionOffset, 0.5f)
            }
        }

        override fun onPageSelected(position: Int) {
            if (position != 1) dialog.dismiss()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    fun ViewPager.addPageChangeListener() {
        this.addOnPageChangeListener(PagerPageListener(this, this@DraggablePagerDialog))
    }

    private fun ViewPager.initializePager(customView: View) {
        adapter = ContactPagerAdapter(context, customView)
        currentItem = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)

        val pager = LayoutInflater.from(context).inflate(R.layout.contact_pager, null) as ViewPager
        customView = customViewProvider()
        pager.initializePager(customView)
        setContentView(pager)
        pager.addPageChangeListener()

        // This must run before configureLayoutParams, which reads centered.
        centered = isAnyDisplayOn()
        // The default configureLayoutParams returns the same attributes object it is given, so
        // later drags change the window's own params.
        layoutParams = configureLayoutParams(window!!.attributes)

        setupDragListener(pager)
    }

    fun setupDragListener(p: View) {
        p.setOnTouchListener(object : View.OnTouchListener {
            private var startWindowX = 0
            private var startWindowY = 0
            private var downRawX = 0f
            private var downRawY = 0f

            private var idleState = 0
            private val horizontalState = 1
            private val verticalState = 2

            // A release with the window still within 30 px of its start counts as no move.
            private val snapThreshold = 30
            private val touchSlop = 30
            private var lastRawY: Float = 0f

            private var touchState: Int = idleState

            // Bounds for the view: its top stays at or below the status bar, and its bottom stays
            // above the navigation bar.
            private val minWindowY: Int = WindowInsetsHelper2.getStatusBarHeight(context)
            private val maxWindowY: Int = WindowInsetsHelper2.getDisplaySize(context).y - WindowInsetsHelper2.getNavigationBarHeight(context)
            private val location = intArrayOf(0, 0)

            // Returns false so the pager still receives the down event.
            private fun onActionDown(event: MotionEvent): Boolean {
                startWindowY = layoutParams.y
                downRawY = event.rawY
                startWindowX = layoutParams.x
                downRawX = event.rawX
                return false
            }

            // A horizontal gesture is passed to the pager. A vertical one moves the window by the
            // rawY change since the last event, clamped to the bounds. For example, with the top
            // at 100, minWindowY 60 and deltaY -50, the move is max(60, 50) - 100 = -40.
            private fun onActionMove(event: MotionEvent): Boolean {
                when {
                    touchState == horizontalState -> {
                        return false
                    }
                    touchState == verticalState -> {
                        p.getLocationOnScreen(location)
                        val viewTopY: Int = location[1]
                        val deltaY: Float = event.rawY - lastRawY
                        val y: Float = deltaY + viewTopY
                        val diffY = if (deltaY < 0) {
                            max(minWindowY.toFloat(), y) - viewTopY
                        } else {
                            min(maxWindowY.toFloat() - p.height, y) - viewTopY
                        }

                        // At a bound the move is zero, so setAttributes is skipped but the event
                        // is still consumed.
                        if (diffY == 0f) return true
                        layoutParams.y += diffY.toInt()
                        window!!.setAttributes(layoutParams)
                        lastRawY = event.rawY
                        return true
                    }
                    else -> {
                        // An idle gesture is classified once one axis leads the other by more than
                        // 30 px. For example, dx 50 and dy 10 is horizontal because 50 > 40.
                        // Setting lastRawY here makes the first vertical step measure from this
                        // event.
                        val diffX: Float = event.rawX - downRawX
                        val diffY: Float = event.rawY - downRawY
                        if (abs(diffX.toInt()) > abs(diffY.toInt()) + touchSlop) {
                            touchState = horizontalState
                            return false
                        }
                        if (abs(diffY.toInt()) > abs(diffX.toInt()) + touchSlop) {
                            touchState = verticalState
                        }
                        lastRawY = event.rawY
                        return true
                    }
                }
            }

            private fun onActionUp(view: View): Boolean {
                // A release strictly within 30 px of the start is treated as no drag. For example,
                // start 100 and end 120 saves nothing, and a click fires only if the gesture never
                // got a direction.
                if (startWindowY < (layoutParams.y + snapThreshold) && startWindowY > (layoutParams.y - snapThreshold)) {
                    if (touchState == idleState) {
                        view.performClick()
                    }
                    touchState = idleState
                    return false
                }
                touchState = idleState

                // Uses the same field that configureLayoutParams reads for the current centered
                // state.
                if (centered) dragCallback?.mode = layoutParams.y else dragCallback?.limit = layoutParams.y
                return true
            }

            // Other actions, such as CANCEL, return false and leave touchState unchanged.
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> return onActionDown(event)
                    MotionEvent.ACTION_MOVE -> return onActionMove(event)
                    MotionEvent.ACTION_UP -> return onActionUp(view)
                }
                return false
            }
        })
    }
}
