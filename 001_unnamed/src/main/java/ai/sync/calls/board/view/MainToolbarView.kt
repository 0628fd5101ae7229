/*
 * A linear layout that inflates the main toolbar layout into itself when built and exposes the
 * binding so callers can reach its child views.
 */
package ai.sync.calls.board.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import unnamed.MainToolbarBinding
import unnamed.inflater

class MainToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = MainToolbarBinding.inflate(context.inflater, this)

}
