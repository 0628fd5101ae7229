/*
 * Drives an attached floating view's overlay through its view controller: show adds the overlay
 * and toggles expansion, hide and onStart remove it, and onDestroy makes it touchable again. Every
 * method returns early until attachFloatingView has supplied a view, and each overlay change is
 * mirrored in isAddedToWindow. Calls on a null viewController are skipped, but the flags are still
 * updated.
 */
package unnamed

abstract class FloatingViewBase : FloatingMenuController {
    private var floatingView : FloatingView? = null

    override fun show() {
        val floatingView = floatingView ?: return
        if (!floatingView.isShowing) {
            floatingView.viewController?.addOverlay(-1, -1, false, floatingView)
            // The flag is set even when viewController is null and no overlay was actually added.
            floatingView.isAddedToWindow = true
            // Each show on a hidden view flips expansion: an expanded view collapses and a
            // collapsed one expands.
            if (floatingView.isExpanded()) {
                floatingView.collapse()
            } else {
                floatingView.expand()
            }
        }
    }

    override fun attachFloatingView(floatingView: FloatingView) {
        this.floatingView = floatingView
    }

    override fun hide() {
        val floatingView = floatingView ?: return
        if (floatingView.isShowing) {
            // Only when showing: the overlay is removed and marked as out of the window.
            floatingView.viewController?.removeOverlay(floatingView)
            floatingView.isAddedToWindow = false
        }
    }

    override fun onStart() {
        val floatingView = floatingView ?: return
        // Same removal as hide; nothing happens if the view is not currently showing.
        if (floatingView.isShowing) {
            floatingView.viewController?.removeOverlay(floatingView)
            floatingView.isAddedToWindow = false
        }
    }

    override fun onDestroy() {
        val floatingView = floatingView ?: return
        // Touchability is set whether or not the view is showing; the controller is only told when
        // it is showing.
        floatingView.isTouchableInWindow = true
        if (floatingView.isShowing) {
            floatingView.viewController?.enableTouchEvents(floatingView)
        }
    }
}
