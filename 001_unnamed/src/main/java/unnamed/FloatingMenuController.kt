/*
 * Declares a floating menu's contract: set its sections, attach a view, show, hide, expand or
 * collapse it, and handle lifecycle.
 */
package unnamed

public interface FloatingMenuController {
    public fun setMenu(menu: SectionAdapter)
    public fun expand(): Unit
    public fun collapse(): Unit
    public fun close(): Unit
    public fun show(): Unit
    public fun hide(): Unit
    public fun onStart(): Unit
    public fun onDestroy(): Unit
    public fun isShowing(): Boolean
    public fun attachFloatingView(floatingView: FloatingView)
}
