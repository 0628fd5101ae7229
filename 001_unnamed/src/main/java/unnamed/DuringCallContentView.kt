/*
 * A RelativeLayout that inflates the during-call layout into itself and reports readiness after
 * being shown. isReady stays false until the first onShown, and onHidden leaves the flag set.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.tormetia.leader.R

class DuringCallContentView(
    context: Context
) :
    RelativeLayout(context), ShowableView {

    override val view: View
    private var contentShown: Boolean = false

    init {
        // The theme is set before inflation so that layout attributes resolve against AppTheme.
        context.setTheme(R.style.AppTheme)
        context.layoutInflater.inflate(R.layout.view_during_call_content, this, true)
        view = this
    }


    override fun onShown() {
        contentShown = true
        KeyboardHelper.handler.handle(view)
    }

    override fun onHidden() {
    }

    override fun isReady(): Boolean = contentShown
}
