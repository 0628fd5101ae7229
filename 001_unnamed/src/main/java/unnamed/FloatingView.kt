package unnamed

import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The overlay shown over other apps during a call. It lives in its own window, added and removed
 * through [viewController], and moves between collapsed, expanded and closed, telling each
 * [Listener] as it goes.
 */
open class FloatingView(context: Context) : FrameLayout(context) {

    interface Listener {
        fun onExpanding()
        fun onExpanded()
        fun onCollapsing()
        fun onCollapsed()
        fun onClosing()
        fun onClosed()
    }

    private enum class State { CLOSED, COLLAPSED, EXPANDED }

    var viewController: OverlayWindowManager? = null

    /** True while this view stands in its window. */
    var isAddedToWindow: Boolean = false

    var isTouchableInWindow: Boolean = true

    /** When true, back presses go to the back press listeners and then collapse the view. */
    var interceptBackPressEvent: Boolean = true

    val isShowing: Boolean
        get() = isAddedToWindow

    private var state = State.CLOSED
    private var exitListener: FloatingExitListener? = null
    private val listeners = CopyOnWriteArraySet<Listener>()
    private val backPressListeners = CopyOnWriteArrayList<() -> Boolean>()

    init {
        isFocusableInTouchMode = true
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun setOnExitListener(listener: FloatingExitListener?) {
        exitListener = listener
    }

    /** A listener returns true when it handled the back press. */
    fun addBackPressListener(listener: () -> Boolean) {
        backPressListeners.add(listener)
    }

    fun removeBackPressListener(listener: () -> Boolean) {
        backPressListeners.remove(listener)
    }

    fun isExpanded(): Boolean = state == State.EXPANDED

    /** Adds the view to its window, collapsed. */
    fun show() {
        if (!isAddedToWindow) {
            viewController?.addOverlay(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                isTouchableInWindow,
                this
            )
            isAddedToWindow = true
        }
        collapse()
    }

    fun expand() {
        if (state == State.EXPANDED) return
        listeners.forEach { it.onExpanding() }
        state = State.EXPANDED
        visibility = VISIBLE
        viewController?.let { if (isAddedToWindow && isTouchableInWindow) it.enableTouchEvents(this) }
        requestFocus()
        listeners.forEach { it.onExpanded() }
    }

    fun collapse() {
        if (state == State.COLLAPSED) return
        listeners.forEach { it.onCollapsing() }
        state = State.COLLAPSED
        visibility = VISIBLE
        listeners.forEach { it.onCollapsed() }
    }

    /** Closes the view; its listeners are told, and it stays in the window until [remove]. */
    fun close() {
        if (state == State.CLOSED) return
        listeners.forEach { it.onClosing() }
        state = State.CLOSED
        visibility = GONE
        listeners.forEach { it.onClosed() }
    }

    /** Dismisses the view: it closes and leaves its window. */
    fun hide() {
        close()
        remove()
    }

    /** Takes the view out of its window. */
    fun remove() {
        if (isAddedToWindow) {
            viewController?.removeOverlay(this)
            isAddedToWindow = false
        }
    }

    /** A limit of the subscription stopped an action: the view steps aside for the limits screen. */
    fun onLimitReached() {
        collapse()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && interceptBackPressEvent) {
            if (event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun onBackPressed() {
        if (backPressListeners.any { it() }) return
        if (isExpanded()) {
            collapse()
        } else {
            exitListener?.onExit()
        }
    }
}
