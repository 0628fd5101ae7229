package ai.sync.calls.common.fastscroll

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.webkit.WebView
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A WebView with a draggable fast-scroll thumb on its right edge. The thumb is drawn only when the
 * page is taller than the view and a thumb drawable is set through [getFastScrollDelegate];
 * dragging it scrolls the page to the same relative position.
 */
open class FastScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyleAttr) {

    /**
     * The thumb's look: its drawable, its size in dp, and whether its height follows the share of
     * the page that is visible.
     */
    class FastScrollDelegate(private val view: FastScrollWebView) {
        internal var thumb: Drawable? = null
        internal var dynamicHeight = true
        internal var thumbWidth = view.dp(8)
        internal var thumbHeight = view.dp(48)

        fun setThumbDrawable(drawable: Drawable?) {
            thumb = drawable
            view.invalidate()
        }

        fun setThumbDynamicHeight(dynamic: Boolean) {
            dynamicHeight = dynamic
            view.invalidate()
        }

        fun setThumbSize(width: Int, height: Int) {
            thumbWidth = view.dp(width)
            thumbHeight = view.dp(height)
            view.invalidate()
        }
    }

    private val fastScrollDelegate = FastScrollDelegate(this)
    private var dragging = false

    fun getFastScrollDelegate(): FastScrollDelegate = fastScrollDelegate

    private val scrollRange: Int
        get() = computeVerticalScrollRange() - height

    private fun currentThumbHeight(): Int {
        if (!fastScrollDelegate.dynamicHeight) return fastScrollDelegate.thumbHeight
        val range = computeVerticalScrollRange()
        if (range <= 0) return fastScrollDelegate.thumbHeight
        return max(fastScrollDelegate.thumbHeight / 2, (height.toLong() * height / range).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val thumb = fastScrollDelegate.thumb ?: return
        val range = scrollRange
        if (range <= 0) return
        val thumbHeight = currentThumbHeight()
        val top = (computeVerticalScrollOffset().toFloat() / range * (height - thumbHeight)).roundToInt()
        // The canvas is in page coordinates, so the scroll position is added to keep the thumb on
        // the visible edge.
        val left = scrollX + width - fastScrollDelegate.thumbWidth
        thumb.setBounds(left, scrollY + top, left + fastScrollDelegate.thumbWidth, scrollY + top + thumbHeight)
        thumb.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val range = scrollRange
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only a touch on the thumb's strip starts a drag; other touches scroll the page.
                dragging = fastScrollDelegate.thumb != null && range > 0 &&
                    event.x >= width - fastScrollDelegate.thumbWidth - dp(16)
                if (dragging) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    scrollToTouch(event.y, range)
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                scrollToTouch(event.y, range)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun scrollToTouch(y: Float, range: Int) {
        if (range <= 0) return
        val thumbHeight = currentThumbHeight()
        val track = (height - thumbHeight).coerceAtLeast(1)
        val proportion = ((y - thumbHeight / 2f) / track).coerceIn(0f, 1f)
        scrollTo(scrollX, (proportion * range).roundToInt())
        invalidate()
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).roundToInt()
}
