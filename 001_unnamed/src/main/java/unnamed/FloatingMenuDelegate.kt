/*
 * Shows a floating overlay menu and tracks whether it is up. startFloating checks the overlay
 * permission, sets isShowing and calls setupFloatingView, which builds, wires, shows and attaches
 * a FloatingView. State callbacks keep collapseEnabled in step with the view for tryDismiss, and
 * exit, close and dismiss each clear isShowing.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import com.tormetia.leader.R

open class FloatingMenuDelegate(open val context: Context) {

    private lateinit var floatingView: FloatingView

    var isShowing: Boolean = false

    private val exitListener = object : FloatingExitListener {
        override fun onExit() {
            ErrorLogger.logInfo("FloatingDelegate", "Menu exit requested. Exiting.")
            floatingView.remove()
            isShowing = false
            onMenuExit()
        }
    }

    /**
     * This is true while the view is collapsed or collapsing, and false once it expands, is
     * closing or closed, or is dismissed. tryDismiss reads it for dismiss-only-if-collapsed
     * requests.
     */
    private var collapseEnabled = true

    private val collapseListener = object : FloatingView.Listener {
        override fun onCollapsing() {
            ErrorLogger.logInfo("FloatingDelegate", "onCollapsing")
            collapseEnabled = true
        }

        override fun onCollapsed() {
            ErrorLogger.logInfo("FloatingDelegate", "onCollapsed")
            collapseEnabled = true
        }

        // A close removes the view and clears isShowing, so a later startFloating builds a fresh
        // FloatingView.
        override fun onClosed() {
            ErrorLogger.logInfo("FloatingDelegate", "onClosed")
            floatingView.remove()
            isShowing = false
            collapseEnabled = false
        }

        override fun onClosing() {
            ErrorLogger.logInfo("FloatingDelegate", "onClosing")
            collapseEnabled = false
        }

        override fun onExpanded() {
            ErrorLogger.logInfo("FloatingDelegate", "onExpanded")
            collapseEnabled = false
        }

        override fun onExpanding() {
            ErrorLogger.logInfo("FloatingDelegate", "onExpanding")
            collapseEnabled = false
        }

    }

    fun setupFloatingView(intent: Intent) {
        context.setTheme(R.style.AppTheme)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        floatingView = FloatingView(context).apply {
            viewController = OverlayWindowManager(windowManager)
        }
        // Listeners are attached before show, so callbacks fired while showing already update the
        // delegate's state.
        floatingView.setOnExitListener(exitListener)
        floatingView.addListener(collapseListener)
        floatingView.show()
        attachFloatingView(intent, floatingView)
    }

    open fun attachFloatingView(intent: Intent, floatingView: FloatingView) {
        TODO()
    }


    open fun onOverlayPermissionDenied() {
        TODO()
    }

    open fun startFloating(intent: Intent): Boolean {
        if (!OverlayPermissionHelper.isOverlayPermitted(context.applicationContext)) {
            ErrorLogger.logWarning(
                "FloatingDelegate",
                "Cannot display a Floating menu in a Window without the draw overlay permission."
            )
            onOverlayPermissionDenied()
            return false
        }

        // isShowing is set before setup, so repeated calls while the menu is up return true
        // without building a second view.
        if (!isShowing) {
            ErrorLogger.logInfo("FloatingDelegate", "onStartCommand() - showing Floating menu.")
            isShowing = true
            setupFloatingView(intent)
        }

        return isShowing
    }

    open fun onHidden() {
        TODO()
    }

    //return true if floating menu dismissed
    open fun tryDismiss(intent: Intent? = null): Boolean {
        ErrorLogger.logInfo("FloatingDelegate", "onDismiss")
        // With an intent, the extra defaults to true when absent, and an intent without an extras
        // bundle throws IllegalStateException. Without an intent, dismissal is unconditional.
        val shouldDismissOnlyIfCollapsed =
            if (intent != null) {
                intent.extras?.getBoolean(
                    EXTRA_REQUEST_DISMISS_ONLY_IF_COLLAPSED,
                    true
                ) ?: error("Couldn't show contact info without phone number")
            } else {
                false
            }

        // Example: the menu is showing and a collapsed-only request arrives. If the view is
        // expanded (collapseEnabled false), it returns false and the menu stays. If the view is
        // collapsed, it hides, onHidden runs and it returns true.
        return if (isShowing && (!shouldDismissOnlyIfCollapsed || collapseEnabled)) {
            if (isShowing) {
                floatingView.hide()
                onHidden()
                isShowing = false
            }
            collapseEnabled = false
            true
        } else {
            false
        }
    }

    open fun onMenuExit() {
        TODO()
    }

    companion object {
        const val EXTRA_REQUEST_DISMISS_ONLY_IF_COLLAPSED = "EXTRA_REQUEST_DISMISS_ONLY_IF_COLLAPSED"
    }

}
