package unnamed

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Shows and hides the screen's action button with the button's own animation. */
class ActionButtonAnimator(private val button: FloatingActionButton) {

    fun show() = button.show()

    /** endAction runs once the button is hidden (at once when it already is). */
    fun hide(endAction: () -> Unit = {}) {
        if (button.visibility != View.VISIBLE) {
            endAction()
            return
        }
        button.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onHidden(fab: FloatingActionButton) = endAction()
        })
    }
}
