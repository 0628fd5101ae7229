/*
 * A constraint layout that inflates the dialpad keyboard layout resource into itself on
 * construction and has no other behavior.
 */
package ai.sync.calls.dialer.feature.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tormetia.leader.R

class DialpadKeyboardView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_dialpad_keyboard, this)
    }
}
