package ai.sync.calls.common.fastscroll

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A fast-scroll bar laid over the right edge of a list: dragging its handle jumps the list to the
 * same relative position, and while dragging a bubble shows the section text of the row at that
 * position (when the list's adapter is a [SectionTextProvider] and the bubble is enabled). The
 * handle follows the list when it is scrolled by hand.
 */
class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Gives the text shown in the bubble for the row at a position.
     */
    interface SectionTextProvider {
        fun getSectionText(position: Int): String
    }

    /**
     * Told when dragging the handle starts and ends.
     */
    interface ScrollListener {
        fun onScrollingChanged(scrolling: Boolean)
    }

    /**
     * Connects a scroller with the list that an adapter is attached to, whichever of the two comes
     * first.
     */
    class FastScrollHelper {
        private var scroller: FastScroller? = null
        private var recyclerView: RecyclerView? = null

        fun attachScroller(fastScroller: FastScroller) {
            scroller = fastScroller
            recyclerView?.let(fastScroller::attachRecyclerView)
        }

        fun onAttached(recyclerView: RecyclerView) {
            this.recyclerView = recyclerView
            scroller?.attachRecyclerView(recyclerView)
        }

        fun onDetached(recyclerView: RecyclerView) {
            if (this.recyclerView === recyclerView) {
                scroller?.detachRecyclerView()
                this.recyclerView = null
            }
        }
    }

    private val handle = View(context)
    private val bubble = TextView(context)
    private var recyclerView: RecyclerView? = null
    private var bubbleEnabled = true
    private var dragging = false

    private val listScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!dragging) updateHandleFromList(recyclerView)
        }
    }

    init {
        val accent = accentColor()
        handle.background = GradientDrawable().apply {
            cornerRadius = dp(3f)
            setColor(accent)
        }
        addView(handle, LayoutParams(dp(6f).toInt(), dp(48f).toInt(), Gravity.END or Gravity.TOP).apply {
            marginEnd = dp(4f).toInt()
        })
        bubble.apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            gravity = Gravity.CENTER
            minWidth = dp(56f).toInt()
            minHeight = dp(56f).toInt()
            background = GradientDrawable().apply {
                cornerRadius = dp(28f)
                setColor(accent)
            }
            visibility = View.INVISIBLE
        }
        addView(bubble, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP).apply {
            marginEnd = dp(24f).toInt()
        })
    }

    fun setBubbleEnabled(enabled: Boolean) {
        bubbleEnabled = enabled
        if (!enabled) bubble.visibility = View.INVISIBLE
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        if (this.recyclerView === recyclerView) return
        detachRecyclerView()
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(listScrollListener)
        post { updateHandleFromList(recyclerView) }
    }

    fun detachRecyclerView() {
        recyclerView?.removeOnScrollListener(listScrollListener)
        recyclerView = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only a touch on the handle's strip starts a drag, so the list under the rest of
                // this view keeps its touches.
                if (event.x < handle.left - dp(16f)) return false
                setDragging(true)
                moveTo(event.y)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) return false
                moveTo(event.y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) return false
                setDragging(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun setDragging(dragging: Boolean) {
        this.dragging = dragging
        parent?.requestDisallowInterceptTouchEvent(dragging)
        handle.isSelected = dragging
        if (!dragging) bubble.visibility = View.INVISIBLE
        (recyclerView?.adapter as? ScrollListener)?.onScrollingChanged(dragging)
    }

    private fun moveTo(y: Float) {
        val list = recyclerView ?: return
        val itemCount = list.adapter?.itemCount ?: 0
        val track = (height - handle.height).toFloat()
        if (itemCount == 0 || track <= 0f) return
        val proportion = ((y - handle.height / 2f) / track).coerceIn(0f, 1f)
        setHandlePosition(proportion)
        val position = (proportion * (itemCount - 1)).toInt()
        val layoutManager = list.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        } else {
            list.scrollToPosition(position)
        }
        val provider = list.adapter as? SectionTextProvider
        if (bubbleEnabled && provider != null) {
            bubble.text = provider.getSectionText(position)
            bubble.visibility = View.VISIBLE
        }
    }

    private fun updateHandleFromList(list: RecyclerView) {
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        if (range <= 0) {
            setHandlePosition(0f)
            return
        }
        setHandlePosition(list.computeVerticalScrollOffset().toFloat() / range)
    }

    private fun setHandlePosition(proportion: Float) {
        val handleY = proportion * (height - handle.height)
        handle.translationY = handleY
        val bubbleY = handleY + handle.height / 2f - bubble.height / 2f
        bubble.translationY = bubbleY.coerceIn(0f, (height - bubble.height).coerceAtLeast(0).toFloat())
    }

    private fun accentColor(): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT) {
            value.data
        } else {
            Color.GRAY
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
